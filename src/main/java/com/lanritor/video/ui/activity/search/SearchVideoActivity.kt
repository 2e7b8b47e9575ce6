/*
 * Collects a keyword and one search scope, then hands both to SearchResultNewActivity. The scopes
 * are 全部, then 网页源, then each distinct non-empty group name of the ordered video sources. One
 * entry starts selected, 全部, and a tap moves the selection, so exactly one is selected at any
 * time. The selected entry's key is sent as groupName.
 */
package com.lanritor.video.ui.activity.search

import android.content.Intent
import android.view.View
import app.database.VideoDatabase
import by.kirich1409.viewbindingdelegate.viewBinding
import com.blankj.utilcode.util.ToastUtils
import com.lanritor.video.databinding.ActivitySearchBinding
import com.lanritor.video.entity.SearchGroupData
import com.lanritor.video.ui.activity.base.MyBaseActivity
import com.lanritor.video.ui.adapter.SearchGroupListAdapter
import com.lanritor.videp11.R
import utils.IntentBuilder

/**
 * A keyword and where to search it: all sources, the web sources, or one group of video sources.
 */
class SearchVideoActivity : MyBaseActivity() {
    private val mViewBinding by viewBinding(ActivitySearchBinding::bind, R.id.ll_root)
    private val groupAdapter = SearchGroupListAdapter()

    override fun getLayoutId() = R.layout.activity_search

    override fun getPageTitle() = "搜索"

    override fun setupViews() {
        // Example: sources grouped A, null, A, B give the list 全部, 网页源, A, B.
        val groups = listOf("全部", "网页源") + VideoDatabase.getOrderedVideoSources().mapNotNull { it.group }.filter { it.isNotEmpty() }.distinct()
        groupAdapter.setList(groups.mapIndexed { i, name -> SearchGroupData(name, name, i == 0) })
        groupAdapter.setOnItemClickListener { _, _, position ->
            groupAdapter.data.forEachIndexed { i, group -> group.sel = i == position }
            groupAdapter.notifyDataSetChanged()
        }
        mViewBinding.rvGroup.adapter = groupAdapter
        mViewBinding.btnSearch.setOnClickListener(this)
    }

    /**
     * Only btnSearch gets this listener, so every call here is a search; an empty or blank keyword
     * stops with a toast.
     */
    override fun onClick(v: View) {
        val keyword = mViewBinding.etKeyword.text.toString().trim()
        if (keyword.isEmpty()) {
            ToastUtils.showShort("请输入搜索内容")
            return
        }
        startActivity(
            IntentBuilder.putExtras(
                Intent(this, SearchResultNewActivity::class.java),
                "searchContent" to keyword,
                "searchType" to 0,
                "groupName" to groupAdapter.data.first { it.sel }.key
            )
        )
    }
}
