package com.lanritor.video.entity

import androidx.annotation.Keep

/**
 * A result group of the search page: key is the source key, empty for all results.
 */
@Keep
data class SearchGroupData(var key: String? = null, var name: String? = null, var sel: Boolean = false, var sort: Int = 0)
