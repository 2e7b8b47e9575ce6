/*
 * Shows the collected videos from VideoDatabase in a list, one page at a time. The first page
 * loads in setupViews and each load-more gesture appends the next page. A row's delete callback
 * removes the item from both the database and the adapter. A tap decodes the row's stored detail
 * JSON into a VideoDetail and opens VideoDetailNewActivity with it.
 */
package com.lanritor.video.ui.activity.collect

import android.content.Intent
import android.view.View
import app.database.VideoDatabase
import by.kirich1409.viewbindingdelegate.viewBinding
import com.blankj.utilcode.util.GsonUtils
import com.lanritor.video.databinding.ActivityListBinding
import com.lanritor.video.entity.VideoDetail
import com.lanritor.video.ui.activity.base.MyBaseActivity
import com.lanritor.video.ui.activity.video.VideoDetailNewActivity
import com.lanritor.video.ui.adapter.CollectListAdapter
import com.lanritor.videp11.R
import helper.EmptyStateHelper
import utils.IntentBuilder

/**
 * The collected videos, 20 a page; a tap reopens one, its delete button removes it.
 */
class CollectActivity : MyBaseActivity() {
    private val mViewBinding by viewBinding(ActivityListBinding::bind, R.id.ll_root)
    /**
     * The callback deletes by id first and then removes the row at that position, so the list
     * matches the database without a reload.
     */
    private val adapter: CollectListAdapter = CollectListAdapter { id, position ->
        VideoDatabase.deleteCollect(id)
        adapter.removeAt(position)
    }
    /**
     * The last page loaded; it starts at 1 and each load-more adds one.
     */
    private var page = 1

    override fun getLayoutId() = R.layout.activity_list

    override fun getPageTitle() = "我的收藏"

    override fun setupViews() {
        mViewBinding.recyclerView.adapter = adapter
        adapter.setEmptyView(EmptyStateHelper.createEmptyView(this))
        adapter.setOnItemClickListener { _, _, position ->
            val video = GsonUtils.fromJson(adapter.data[position].detailJson, VideoDetail::class.java)
            startActivity(IntentBuilder.putExtras(Intent(this, VideoDetailNewActivity::class.java), "videoDetail" to video))
        }
        // Pull to refresh is off, so this screen never reloads from page 1; only load-more changes
        // the list.
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            page++
            adapter.addData(VideoDatabase.getCollectPage(page))
            it.finishLoadMore()
        }
        adapter.setList(VideoDatabase.getCollectPage(page))
    }

    override fun onClick(v: View) {
    }
}
