/*
 * Shows a paged list of videos from one video source, with filter rows for type, area and year
 * above it. `initViews` wires the adapters and click handlers. Pull-to-refresh and load-more set
 * `page` and call `loadVideos`. The first successful load fills the filter rows from the category
 * response. Later loads send the selected filter paths instead. Selecting a filter item triggers a
 * refresh. `videoType` and `foundSourceKey` survive recreation through the saved instance state.
 */
package com.lanritor.video.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.lanritor.video.databinding.FragmentFoundChildBinding
import com.lanritor.video.entity.CatBaseData
import com.lanritor.video.entity.CategoryData
import com.lanritor.video.entity.VideoDetail
import com.lanritor.video.ui.activity.video.VideoDetailNewActivity
import com.lanritor.video.ui.adapter.CategoryListAdapter
import com.lanritor.video.ui.adapter.VideoListAdapter
import com.lanritor.video.ui.fragment.base.MyBaseFragment
import com.lanritor.videp11.R
import app.database.VideoDatabase
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.blankj.utilcode.util.ToastUtils
import ext.setThrottledClick
import utils.IntentBuilder
import repository.CategoryRepository

class FoundChildFragment : MyBaseFragment(), OnRefreshListener, OnLoadMoreListener {
    companion object {
        /**
         * The type and source key are put in the arguments and also assigned straight to the
         * fields, so a new instance has them before any lifecycle call.
         */
        fun newInstance(title: String?, videoType: Int, foundSourceKey: String): FoundChildFragment {
            val fragment = FoundChildFragment()
            val bundle = Bundle()
            fragment.setTitle(title)
            bundle.putString("", title)
            bundle.putInt("type", videoType)
            bundle.putString("foundSourceKey", foundSourceKey)
            fragment.arguments = bundle
            fragment.videoType = videoType
            fragment.foundSourceKey = foundSourceKey
            return fragment
        }
    }


    /**
     * The binding is bound to the view with id `child_main_root` inside the inflated layout.
     */
    private val mViewBinding: FragmentFoundChildBinding by viewBinding(
        FragmentFoundChildBinding::bind,
        R.id.child_main_root
    )


    lateinit var videoAdapter: VideoListAdapter
    lateinit var typeAdapter: CategoryListAdapter
    lateinit var areaAdapter: CategoryListAdapter
    lateinit var yearAdapter: CategoryListAdapter
    lateinit var sortAdapter: CategoryListAdapter
    /**
     * While this stays empty, `loadVideos` returns without fetching anything.
     */
    var foundSourceKey: String = ""
    var videoType: Int = 1
    /**
     * These three paths are only set in the filtered branch of `loadVideos`, from whichever item
     * is selected in each row.
     */
    var typePath = ""
    var areaPath = ""
    var yearPath = ""





    override fun getLayoutId(): Int {
        return R.layout.fragment_found_child
    }

    override fun initViews() {
        mViewBinding.refreshLayout.setOnRefreshListener(this)
        mViewBinding.refreshLayout.setOnLoadMoreListener(this)

        videoAdapter = VideoListAdapter()


        mViewBinding.rvVideo.adapter = videoAdapter
        videoAdapter.setOnItemClickListener { adapter, view, position ->
            onVideoItemClick(adapter, view, position)
        }

        // Scrolls the list to the top. If the app bar is collapsed, its offset is reset and it is
        // expanded with animation; when the offset is already 0, nothing more happens.
        mViewBinding.ivRocket.setThrottledClick {
            mViewBinding.rvVideo.scrollToPosition(0)
            val params =
                mViewBinding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior as? AppBarLayout.Behavior
            if (behavior != null) {
                if (behavior.topAndBottomOffset != 0) {
                    behavior.topAndBottomOffset = 0
                    mViewBinding.appBarLayout.setExpanded(true, true)
                }
            }
        }

        typeAdapter = CategoryListAdapter()
        yearAdapter = CategoryListAdapter()
        areaAdapter = CategoryListAdapter()
        sortAdapter = CategoryListAdapter()

        // All four filter rows share one handler, which acts only on the adapter that was clicked.
        typeAdapter.setOnItemClickListener { adapter, view, position ->
            onCategoryItemClick(adapter, view, position)
        }
        yearAdapter.setOnItemClickListener { adapter, view, position ->
            onCategoryItemClick(adapter, view, position)
        }
        areaAdapter.setOnItemClickListener { adapter, view, position ->
            onCategoryItemClick(adapter, view, position)
        }
        sortAdapter.setOnItemClickListener { adapter, view, position ->
            onCategoryItemClick(adapter, view, position)
        }


        mViewBinding.rvType.adapter = typeAdapter
        mViewBinding.rvArea.adapter = areaAdapter
        mViewBinding.rvYear.adapter = yearAdapter
        mViewBinding.rvSort.adapter = sortAdapter
    }

    override fun onClick(v: View?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Values restored here replace those set by `newInstance`. The `!!` depends on
        // `onSaveInstanceState` having stored the key.
        if (savedInstanceState != null) {
            videoType = savedInstanceState.getInt("type")
            foundSourceKey = savedInstanceState.getString("foundSourceKey")!!
        }
    }

    override fun onDestroyCleanup() {
    }

    override fun reloadData() {
        loadVideos()
    }

    override fun onPauseCleanup() {
    }

    override fun onStartCleanup() {
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("type", videoType)
        outState.putString("foundSourceKey", foundSourceKey)
        super.onSaveInstanceState(outState)
    }


    fun onVideoItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Each item in the video adapter must be a `VideoDetail`. It is passed to the detail
        // screen under the extra `videoDetail`. If the fragment has no activity, nothing starts.
        val video = adapter.data[position] as VideoDetail
        activity?.let {
            it.startActivity(
                IntentBuilder.putExtras(
                    Intent(it, VideoDetailNewActivity::class.java),
                    "videoDetail" to video
                )
            )
        }
    }


    /**
     * Gives single-choice behaviour within one row. Tapping the already selected item does
     * nothing. Otherwise every item in that row is cleared, the tapped one is selected and the row
     * redrawn. `autoRefresh` then leads to `onRefresh`, which reloads from page 1 with the new
     * filter.
     */
    fun onCategoryItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as CategoryData
        if (!item.sel) {
            for (category in adapter.data) {
                (category as CategoryData).sel = false
            }
            item.sel = true
            adapter.notifyDataSetChanged()
            mViewBinding.refreshLayout.autoRefresh()
        }

    }


    private fun loadVideos() {
        if (TextUtils.isEmpty(foundSourceKey)) {
            return
        }
        // The database lookup and the fetches run inside `launchTask`; the results are applied to
        // the adapters from there.
        launchTask {
            val source = VideoDatabase.getVideoSourceByKey(foundSourceKey)
            val catData: CatBaseData
            // An empty type row means the filters have not been loaded yet. In that case an
            // unfiltered fetch both fills the type, area and year rows and supplies the first
            // videos. If it returns no list, a toast is shown and nothing else changes.
            if (typeAdapter.data.size <= 0) {
                catData = CategoryRepository.fetchCategoryData(
                    source!!, videoType, page = page
                )
                if (catData.data?.list.isNullOrEmpty()) {
                    ToastUtils.showShort("该视频源暂无数据")
                    return@launchTask

                } else {
                    typeAdapter.setList(CategoryRepository.getCategoryList(catData, "class"))
                    areaAdapter.setList(CategoryRepository.getCategoryList(catData, "area"))
                    yearAdapter.setList(CategoryRepository.getCategoryList(catData, "year"))
                }

            } else {
                // Each row must have a selected item with a non-null path at this point.
                typePath = typeAdapter.data.firstOrNull { it.sel }?.path!!
                areaPath = areaAdapter.data.firstOrNull { it.sel }?.path!!
                yearPath = yearAdapter.data.firstOrNull { it.sel }?.path!!
                catData = CategoryRepository.fetchCategoryData(
                    source!!, videoType, typePath, areaPath,
                    year = yearPath, page = page
                )

            }
            // Page 1 replaces the list and scrolls to the top. Any later page appends, so after
            // two load-mores page 3's videos follow page 2's.
            if (page != 1) {
                videoAdapter.addData(CategoryRepository.getVideoList(catData, source))

            } else {
                videoAdapter.setList(CategoryRepository.getVideoList(catData, source))
                mViewBinding.rvVideo.scrollToPosition(0)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes `loadVideos` replace the list rather than append.
        page = 1
        loadVideos()
        finishLoad(mViewBinding.refreshLayout)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is incremented before loading, so the request asks for the next page.
        ++page
        loadVideos() // 加载下一页
        finishLoad(mViewBinding.refreshLayout)
    }


}
