/*
 * Shows one TVBox category as a paged video list under one horizontal row of choices for each
 * filter group taken from the arguments. The current choice of each group is kept in filters by
 * the group's key and sent with every fetch. Picking a choice refreshes the list, which resets
 * page to 1 and replaces its contents, while load-more bumps page and appends. The base fragment's
 * first resume triggers the first load.
 */
package com.lanritor.video.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.database.VideoDatabase
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lanritor.video.databinding.FragmentTvboxCategoryBinding
import com.lanritor.video.entity.CategoryData
import com.lanritor.video.entity.TvBoxFilterList
import com.lanritor.video.entity.VideoDetail
import com.lanritor.video.ui.activity.video.VideoDetailNewActivity
import com.lanritor.video.ui.adapter.CategoryListAdapter
import com.lanritor.video.ui.adapter.VideoListAdapter
import com.lanritor.video.ui.fragment.base.MyBaseFragment
import com.lanritor.videp11.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import ext.setThrottledClick
import repository.CategoryRepository
import utils.IntentBuilder

/**
 * One category of a TVBox site: a row per filter group, then its videos, paged.
 */
class TvBoxCategoryFragment : MyBaseFragment(), OnRefreshListener, OnLoadMoreListener {
    private val mViewBinding by viewBinding(FragmentTvboxCategoryBinding::bind)
    private val videoAdapter = VideoListAdapter()

    /** The selected value of each filter group, by the group's key. */
    private val filters = mutableMapOf<String, String>()

    override fun getLayoutId() = R.layout.fragment_tvbox_category

    override fun initViews() {
        mViewBinding.contentRefresh.setOnRefreshListener(this)
        mViewBinding.contentRefresh.setOnLoadMoreListener(this)
        mViewBinding.contentList.adapter = videoAdapter
        videoAdapter.setOnItemClickListener { adapter, _, position ->
            val video = adapter.data[position] as VideoDetail
            startActivity(IntentBuilder.putExtras(Intent(requireContext(), VideoDetailNewActivity::class.java), "videoDetail" to video))
        }
        // The rocket button jumps to the first video and expands the app bar again.
        mViewBinding.rocketImage.setThrottledClick {
            mViewBinding.contentList.scrollToPosition(0)
            mViewBinding.appBarLayout.setExpanded(true, true)
        }
        // Without a filters parcel no rows are added and filters stays empty, so an empty map is
        // sent. Each group's values become CategoryData with only index 0 selected.
        requireArguments().getParcelable<TvBoxFilterList>("filters")?.filters?.forEach { group ->
            val values = group.value.orEmpty().mapIndexed { i, it -> CategoryData(it.n, it.v, i == 0) }
            // The group starts on its first value's path, or on an empty string when the group has
            // no values. A null key throws through !!.
            filters[group.key!!] = values.firstOrNull()?.path.orEmpty()
            val row = RecyclerView(requireContext())
            row.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            row.adapter = CategoryListAdapter().apply {
                setList(values)
                // Each row allows one choice: every value is cleared, the tapped one is selected
                // and redrawn, and its path is stored for the group. autoRefresh then leads to
                // onRefresh, so the list restarts at page 1.
                setOnItemClickListener { _, _, position ->
                    data.forEach { it.sel = false }
                    data[position].sel = true
                    notifyDataSetChanged()
                    filters[group.key!!] = data[position].path.orEmpty()
                    mViewBinding.contentRefresh.autoRefresh()
                }
            }
            mViewBinding.dynamicFiltersLayout.addView(row)
        }
    }

    override fun reloadData() = load()

    private fun load() {
        // An unknown sourceKey returns before any fetch. typeId and sourceKey must be in the
        // arguments, and newInstance puts them there.
        val source = VideoDatabase.getVideoSourceByKey(requireArguments().getString("sourceKey")!!) ?: return
        val typeId = requireArguments().getString("typeId")!!
        launchTask {
            val list = CategoryRepository.fetchTvBoxCategory(source, typeId, filters, page)
            // Page 1 replaces the list and later pages append, so a refresh drops the pages loaded
            // earlier.
            if (page == 1) videoAdapter.setList(list) else videoAdapter.addData(list)
            finishLoad(mViewBinding.contentRefresh)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        load()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page is incremented before the fetch, so the first load-more goes from 1 to 2.
        ++page
        load()
    }

    override fun onClick(v: View?) {
    }

    companion object {
        /**
         * Stores the title for the tab and packs the ids and filters into the arguments that
         * initViews and load read. filters may be null.
         */
        fun newInstance(title: String, typeId: String, sourceKey: String, filters: TvBoxFilterList?): TvBoxCategoryFragment {
            val fragment = TvBoxCategoryFragment()
            fragment.setTitle(title)
            fragment.arguments = Bundle().apply {
                putString("typeId", typeId)
                putString("sourceKey", sourceKey)
                putParcelable("filters", filters)
            }
            return fragment
        }
    }
}
