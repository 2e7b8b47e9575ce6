package com.lanritor.video.dbentity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * A watched video: the part and position reached, keyed by name.
 */
@Entity
data class DbHistory(
    @Id var id: Long = 0,
    var name: String? = null,
    var part: String? = null,
    var progress: Long? = 0,
    var pic: String? = null,
    // the VideoDetail as JSON, to reopen the video
    var detailJson: String? = null,
    var updateTime: Long = System.currentTimeMillis()
)
