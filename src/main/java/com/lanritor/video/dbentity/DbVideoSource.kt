package com.lanritor.video.dbentity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * A video site of a subscription. searchable is 1 or 0; status 0 marks a source blocked from
 * search; jar is the site jar url and jarUrl its downloaded copy.
 */
@Entity
data class DbVideoSource(
    @Id var id: Long = 0,
    var key: String? = null,
    var name: String? = null,
    var type: Int? = 0,
    var api: String? = null,
    var searchable: Int? = 1,
    var jar: String? = null,
    var jarUrl: String? = null,
    var tvboxUrl: String? = null,
    var group: String? = "",
    var enable: Boolean? = true,
    var visible: Boolean? = true,
    var browsable: Boolean? = true,
    var status: Int? = 1,
    var sourceType: Int? = 1,
    var sort: Int? = 0,
    var updateTime: Long = System.currentTimeMillis()
)
