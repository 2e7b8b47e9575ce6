package com.lanritor.video.dbentity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * A download: taskId is the Aria task id, current the watched position of the file.
 */
@Entity
data class DbDownLoad(
    @Id var id: Long = 0,
    var taskId: Long? = 0,
    var name: String? = null,
    var pic: String? = null,
    var current: Long? = 0,
    var createTime: Long = System.currentTimeMillis()
)
