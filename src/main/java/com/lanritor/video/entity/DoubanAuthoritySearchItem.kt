/*
 * One search result item with an id, title, year and image url.
 */
package com.lanritor.video.entity

import androidx.annotation.Keep

@Keep
data class DoubanAuthoritySearchItem(
    var id: String? = null,
    var title: String? = null,
    var year: String? = null,
    var img: String? = null
)
