package com.lanritor.video.entity

import androidx.annotation.Keep

/**
 * The search results so far, handed from the result page to the detail page.
 */
@Keep
data class EmitSearchData(var completedCount: Int = 0, var videoDetails: MutableList<VideoDetail> = mutableListOf())
