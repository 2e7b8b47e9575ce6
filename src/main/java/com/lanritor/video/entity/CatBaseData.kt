package com.lanritor.video.entity

import androidx.annotation.Keep

/**
 * One page of a category: its videos, the page count and the filter values by name
 * ("class", "area", "year").
 */
@Keep
data class CatBaseData(var data: CatPageData? = null)

@Keep
data class CatPageData(
    var list: List<VideoDetail>? = null,
    var pagecount: Int? = null,
    var filter: Map<String, List<String>>? = null
)
