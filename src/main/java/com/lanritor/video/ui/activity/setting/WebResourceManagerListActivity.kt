/*
 * Manages web sources on the SourceListActivity frame and adds an import action. A dialog asks for
 * a url, and import fetches one DbSuperVideoSource from it in a coroutine. A source with a key is
 * saved and the list reloads.
 */
package com.lanritor.video.ui.activity.setting

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.database.VideoDatabase
import com.blankj.utilcode.util.ToastUtils
import com.lanritor.video.dbentity.DbSuperVideoSource
import com.lanritor.video.ui.adapter.WebSourceListAdapter
import repository.CategoryRepository

class WebResourceManagerListActivity : SourceListActivity() {
    override val adapter = WebSourceListAdapter()

    override val actions: Map<String, () -> Unit>
        get() = mapOf(
            "导入" to ::askImport,
            "去重" to VideoDatabase::removeDuplicateSuperVideoSources,
            "移除禁用" to VideoDatabase::removeDisabledSuperVideoSources,
            "清空" to VideoDatabase::clearSuperVideoSources
        )

    override fun getPageTitle() = "网页源管理"

    override fun reload() = adapter.setList(VideoDatabase.getOrderedSuperVideoSources())

    override fun delete(position: Int) = VideoDatabase.deleteSuperVideoSource(adapter.data[position].id)

    /** Asks for the url of a web source's rules and imports it. */
    private fun askImport() {
        // The field is prefilled with CategoryRepository.baseUrl followed by /web/source.json, and
        // the user may replace it.
        val input = EditText(this).apply { setText(CategoryRepository.baseUrl + "/web/source.json") }
        AlertDialog.Builder(this).setTitle("导入网页源").setView(input).setNegativeButton("取消", null)
            .setPositiveButton("导入") { _, _ -> import(input.text.toString().trim()) }.show()
    }

    /**
     * A null result, or one without a key, counts as failure and saves nothing. The reload that
     * follows a menu action runs before this finishes, so the list reloads again here after a
     * save.
     */
    fun import(url: String) = launchCoroutine {
        val source = CategoryRepository.fetch<DbSuperVideoSource>(url, DbSuperVideoSource::class.java)
        if (source?.key == null) {
            ToastUtils.showShort("导入失败")
        } else {
            VideoDatabase.saveSuperVideoSource(source)
            reload()
            ToastUtils.showShort("导入成功")
        }
    }
}
