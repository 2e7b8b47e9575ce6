/*
 * Manages parse sources on the SourceListActivity frame. The list comes from VideoDatabase in
 * order and deletions go by row id. The menu puts 新增 before the bulk actions.
 */
package com.lanritor.video.ui.activity.setting

import app.database.VideoDatabase
import com.lanritor.video.dbentity.DbParseSource
import com.lanritor.video.ui.adapter.ParseSourceListAdapter
import com.lanritor.video.ui.view.pop.EditParseSourcePop
import com.lxj.xpopup.XPopup

/**
 * Both 新增 and a tapped row open EditParseSourcePop, empty or on that source, and the popup's
 * saveCallback reloads the list after a save; the menu's own reload runs as the popup opens,
 * before any save.
 */
class ParseManagerListActivity : SourceListActivity() {
    override val adapter = ParseSourceListAdapter()

    override val actions: Map<String, () -> Unit>
        get() = mapOf(
            "新增" to { edit(null) },
            "去重" to VideoDatabase::removeDuplicateParseSources,
            "移除禁用" to VideoDatabase::removeDisabledParseSources,
            "清空" to VideoDatabase::clearParseSources
        )

    override fun getPageTitle() = "解析管理"

    override fun setupViews() {
        super.setupViews()
        adapter.setOnItemClickListener { _, _, position -> edit(adapter.data[position]) }
    }

    override fun reload() = adapter.setList(VideoDatabase.getParseSourcesOrdered())

    override fun delete(position: Int) = VideoDatabase.deleteParseSource(adapter.data[position].id)

    private fun edit(source: DbParseSource?) {
        XPopup.Builder(this).asCustom(EditParseSourcePop(this, source).apply { saveCallback = { reload() } }).show()
    }
}
