/*
 * Frames a full-list manager for one kind of stored source. A subclass supplies the adapter, the
 * menu actions, reload and delete, and setupViews wires them together. reload loads the whole list
 * at once, with refresh and paging off. reload also runs after every deletion and menu action, so
 * the screen follows the database.
 */
package com.lanritor.video.ui.activity.setting

import android.view.Menu
import android.view.MenuItem
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanritor.video.databinding.ActivityListBinding
import com.lanritor.video.ui.activity.base.MyBaseActivity
import com.lanritor.videp11.R
import dialog.showConfirmDialog
import helper.EmptyStateHelper

/**
 * A manager of stored sources: their list with enable switches, long press deletes one, and the
 * menu holds the bulk actions.
 */
abstract class SourceListActivity : MyBaseActivity() {
    protected val mViewBinding by viewBinding(ActivityListBinding::bind, R.id.ll_root)
    abstract val adapter: BaseQuickAdapter<*, *>

    /** The menu's actions by title; the list is read again after each. */
    abstract val actions: Map<String, () -> Unit>

    /**
     * Replaces the adapter's contents with the current rows; it is called at setup and after each
     * change.
     */
    abstract fun reload()

    abstract fun delete(position: Int)

    override fun getLayoutId() = R.layout.activity_list

    override fun setupViews() {
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.refreshLayout.setEnableLoadMore(false)
        mViewBinding.recyclerView.adapter = adapter
        adapter.setEmptyView(EmptyStateHelper.createEmptyView(this))
        // delete runs before reload because it reads the row's id from the adapter data that
        // reload replaces; returning true consumes the long press.
        adapter.setOnItemLongClickListener { _, _, position ->
            showConfirmDialog(this, "操作", "确定删除吗") {
                delete(position)
                reload()
            }
            true
        }
        reload()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // mapOf keeps insertion order, so the menu lists the actions in the order the subclass
        // writes them, and a pick is found again by its title.
        actions.keys.forEach { menu.add(it) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        actions[item.title.toString()]?.invoke()
        reload()
        return true
    }

    override fun onClick(v: View) {
    }
}
