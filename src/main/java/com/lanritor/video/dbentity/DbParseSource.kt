package com.lanritor.video.dbentity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

import java.util.UUID

/**
 * A parse (jx) source; sourceKey identifies it, tvboxUrl is the subscription it came from.
 */
@Entity
data class DbParseSource(
    @Id var id: Long = 0,
    var sourceKey: String? = UUID.randomUUID().toString(),
    var name: String? = null,
    var title: String? = null,
    var url: String? = null,
    var enable: Boolean? = true,
    var visible: Boolean? = true,
    var sort: Int? = 0,
    var tvboxUrl: String? = null,
    var valid: Boolean? = true,
    var hot: Int? = 0,
    var builtIn: Boolean? = false,
    var updateTime: Long = System.currentTimeMillis()
)
