package com.lanritor.video.entity

import androidx.annotation.Keep

/**
 * A screen ratio of the player: showTypeMod is the GSYVideoType show type.
 */
@Keep
data class ShowType(var showTypeName: String? = null, var showTypeMod: Int = 0, var sel: Boolean? = false)
