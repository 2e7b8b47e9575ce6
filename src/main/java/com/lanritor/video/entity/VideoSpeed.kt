package com.lanritor.video.entity

import androidx.annotation.Keep

/**
 * One playback speed option, default 1.0, with its selection flag.
 */
@Keep
data class VideoSpeed(var speed: Float? = 1.0f, var sel: Boolean? = false)
