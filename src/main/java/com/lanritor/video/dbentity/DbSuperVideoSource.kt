package com.lanritor.video.dbentity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * A web ("super") source: a search page url ("{wd}" stands for the keyword) and the CSS selectors
 * that read its pages: listRule picks the result items, nameRule/picRule/statusRule/linkRule
 * their parts; on a detail page lineRule picks the play lines and partRule their part links.
 */
@Entity
data class DbSuperVideoSource(
    @Id var id: Long = 0,
    var key: String? = null,
    var name: String? = null,
    var searchUrl: String? = null,
    var listRule: String? = null,
    var nameRule: String? = null,
    var picRule: String? = null,
    var statusRule: String? = null,
    var linkRule: String? = null,
    var lineRule: String? = null,
    var partRule: String? = null,
    var enable: Boolean? = true,
    var visible: Boolean? = true,
    var sort: Int? = 0,
    var updateTime: Long = System.currentTimeMillis()
)
