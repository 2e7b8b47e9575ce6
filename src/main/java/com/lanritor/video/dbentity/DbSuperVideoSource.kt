package com.lanritor.video.dbentity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * A web ("super") source: a search page url with the Jsoup rules that read its results.
 */
@Entity
data class DbSuperVideoSource(
    @Id var id: Long = 0,
    var key: String? = null,
    var name: String? = null,
    var searchUrl: String? = null,
    var enable: Boolean? = true,
    var visible: Boolean? = true,
    var sort: Int? = 0,
    var updateTime: Long = System.currentTimeMillis()
)
