/*
 * ObjectBox row holding one play url and when the row was created.
 */
package com.lanritor.video.dbentity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class DbErrorPlayUrl(
    @Id var id: Long = 0,
    var url: String? = null,
    var createTime: Long = System.currentTimeMillis()
)
