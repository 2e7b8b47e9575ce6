/*
 * One comment's author, avatar url, rating, text, endorse count and time, each with a default.
 */
package com.lanritor.video.entity

import androidx.annotation.Keep

@Keep
data class CommentData(
    var name: String? = null,
    var headUrl: String? = null,
    var rating: Float = 0f,
    var detail: String? = null,
    var endorse: Int? = 0,
    var time: String? = null
)
