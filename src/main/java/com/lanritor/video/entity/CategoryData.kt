package com.lanritor.video.entity

import androidx.annotation.Keep

/**
 * One filter value of a category list; path is what the query sends for it.
 */
@Keep
data class CategoryData(var name: String? = null, var path: String? = null, var sel: Boolean = false)
