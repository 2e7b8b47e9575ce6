/*
 * Mutable result holder whose Int fields default to 0 and whose string fields default to null.
 */
package com.lanritor.video.tvbox.bean

import androidx.annotation.Keep

@Keep
data class PlayContentResultBean(
    var parse: Int = 0,
    var jx: Int = 0,
    var playUrl: String? = null,
    var url: String? = null,
    var header: String? = null,
    var contentType: String? = null,
)
