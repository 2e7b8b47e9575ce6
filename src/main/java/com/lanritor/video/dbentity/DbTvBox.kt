package com.lanritor.video.dbentity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * A TVBox subscription: its url and the path of its downloaded spider jar.
 */
@Entity
data class DbTvBox(
    @Id var id: Long = 0,
    var url: String? = null,
    var name: String? = null,
    var enable: Boolean? = true,
    var filePath: String? = null,
    var createTime: Long = System.currentTimeMillis(),
    var updateTime: Long = System.currentTimeMillis()
)
