/*
 * Carries a single image url, null when none is set.
 */
package com.lanritor.video.entity

import androidx.annotation.Keep

@Keep
data class ImgShowData(var url: String? = null)
