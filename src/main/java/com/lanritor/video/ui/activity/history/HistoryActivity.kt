/*
 * Lists the watch history from VideoDatabase one page at a time, with a delete on each row,
 * load-more paging and a menu item that clears everything after confirmation. A tap decodes the
 * row's stored detail JSON into a VideoDetail and opens VideoDetailNewActivity with
 * historyResultFlag set. That flag makes the detail page look up this history by video name and
 * resume at its part and position.
 */
package com.lanritor.video.ui.activity.history

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.database.VideoDatabase
import by.kirich1409.viewbindingdelegate.viewBinding
import com.blankj.utilcode.util.GsonUtils
import com.lanritor.video.databinding.ActivityListBinding
import com.lanritor.video.entity.VideoDetail
import com.lanritor.video.ui.activity.base.MyBaseActivity
import com.lanritor.video.ui.activity.video.VideoDetailNewActivity
import com.lanritor.video.ui.adapter.HistoryListAdapter
import com.lanritor.videp11.R
import dialog.showConfirmDialog
import helper.EmptyStateHelper
import utils.IntentBuilder

/**
 * The watched videos, 10 a page; a tap resumes one, the menu clears them all.
 */
class HistoryActivity : MyBaseActivity() {
    private val mViewBinding by viewBinding(ActivityListBinding::bind, R.id.ll_root)
    /**
     * Deletes the row's database entry by id, then drops the row from the adapter at that
     * position.
     */
    private val adapter: HistoryListAdapter = HistoryListAdapter { id, position ->
        VideoDatabase.deleteHistory(id)
        adapter.removeAt(position)
    }
    /**
     * The last page loaded, starting at 1; each load-more moves it on by one and appends that
     * page.
     */
    private var page = 1

    override fun getLayoutId() = R.layout.activity_list

    override fun getPageTitle() = "观看历史"

    override fun setupViews() {
        mViewBinding.recyclerView.adapter = adapter
        adapter.setEmptyView(EmptyStateHelper.createEmptyView(this))
        adapter.setOnItemClickListener { _, _, position ->
            val video = GsonUtils.fromJson(adapter.data[position].detailJson, VideoDetail::class.java)
            startActivity(IntentBuilder.putExtras(Intent(this, VideoDetailNewActivity::class.java), "videoDetail" to video, "historyResultFlag" to true))
        }
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            page++
            adapter.addData(VideoDatabase.getHistoryPage(page))
            it.finishLoadMore()
        }
        adapter.setList(VideoDatabase.getHistoryPage(page))
    }

    /**
     * Adds one item, 清空; onOptionsItemSelected does not check which item was picked, so any pick
     * runs the clear.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add("清空")
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        showConfirmDialog(this, "操作", "确定清空观看历史吗") {
            VideoDatabase.clearHistory()
            // Null empties the list, so the empty view shows.
            adapter.setList(null)
        }
        return true
    }

    override fun onClick(v: View) {
    }
}
