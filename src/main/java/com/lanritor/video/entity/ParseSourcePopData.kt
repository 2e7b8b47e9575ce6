package com.lanritor.video.entity

import androidx.annotation.Keep

/**
 * A parse source as the parse popup lists it; parseResult 2 marks one that failed.
 */
@Keep
data class ParseSourcePopData(var parseName: String? = null, var parseResult: Int? = 0, var sel: Boolean? = false)
