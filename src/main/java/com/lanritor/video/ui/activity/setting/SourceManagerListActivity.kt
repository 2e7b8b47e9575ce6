/*
 * Manages video sources on the SourceListActivity frame, loading them in VideoDatabase order and
 * deleting by row id; its menu holds only bulk actions, with no add entry.
 */
package com.lanritor.video.ui.activity.setting

import app.database.VideoDatabase
import com.lanritor.video.ui.adapter.VideoSourceListAdapter

class SourceManagerListActivity : SourceListActivity() {
    override val adapter = VideoSourceListAdapter()

    override val actions: Map<String, () -> Unit>
        get() = mapOf(
            "去重" to VideoDatabase::removeDuplicateVideoSources,
            "移除禁用" to VideoDatabase::removeDisabledVideoSources,
            "清空" to VideoDatabase::clearVideoSources
        )

    override fun getPageTitle() = "视频源管理"

    override fun reload() = adapter.setList(VideoDatabase.getOrderedVideoSources())

    override fun delete(position: Int) = VideoDatabase.deleteVideoSource(adapter.data[position].id)
}
