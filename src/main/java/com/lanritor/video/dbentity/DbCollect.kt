package com.lanritor.video.dbentity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class DbCollect(
    @Id var id: Long = 0,
    var name: String? = null,
    var pic: String? = null,
    var sourceKey: String? = null,
    // the VideoDetail as JSON, to reopen the video
    var detailJson: String? = null,
    var createTime: Long = System.currentTimeMillis()
)
