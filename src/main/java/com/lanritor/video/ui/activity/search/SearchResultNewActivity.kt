/*
 * Searches video sources for a keyword in parallel coroutines, gathering matches into videoDetails
 * and showing them in a video list filtered by a group strip. setupSearch picks which search kinds
 * to start from groupName. Each task that finishes raises completedCount and refreshes the title.
 * A task that brings results also regroups through loadMoreResults. The group with sel set decides
 * which slice of videoDetails the video adapter shows. While a VideoDetailNewActivity is open,
 * each refresh also posts the results to it over EventBus, until the search finishes or this
 * activity is destroyed.
 */
package com.lanritor.video.ui.activity.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import app.database.VideoDatabase
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanritor.video.application.MyApplication
import com.lanritor.video.databinding.ActivitySearchResultBinding
import com.lanritor.video.entity.EmitSearchData
import com.lanritor.video.entity.SearchGroupData
import com.lanritor.video.entity.VideoDetail
import com.lanritor.video.okhttp.SuperVideoSourceManager
import com.lanritor.video.ui.activity.base.MyBaseActivity
import com.lanritor.video.ui.activity.video.VideoDetailNewActivity
import com.lanritor.video.ui.adapter.SearchGroupListAdapter
import com.lanritor.video.ui.adapter.SearchVideoNewListAdapter
import com.lanritor.videp11.R
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import helper.EmptyStateHelper
import ext.gone
import ext.visible
import dialog.showConfirmDialog
import repository.CategoryRepository
import org.greenrobot.eventbus.EventBus
import utils.IntentBuilder

class SearchResultNewActivity : MyBaseActivity() {
    private val mViewBinding by viewBinding(ActivitySearchResultBinding::bind, R.id.ll_main)
    /**
     * totalCount is the number of sources queued by both search kinds; completedCount counts
     * finished tasks whether they succeeded or failed, and the search counts as finished when the
     * two are equal.
     */
    private var totalCount = 0
    private var completedCount = 0
    /**
     * Set once the counts match, so that syncResultToCache sends one last event and then stops.
     */
    private var searchFinished = false

    /**
     * Set in onDestroy and also after the final sync, and from then on no more results are posted.
     */
    private var activityDestroyed = false
    /**
     * Raised only by local-source tasks whose raw result was non-empty, even if the name filter
     * then removed every item.
     */
    private var retryCount = 0
    private var lastSearchTime = 0L
    private lateinit var videoAdapter: SearchVideoNewListAdapter
    private lateinit var groupAdapter: SearchGroupListAdapter
    private var searchType = 0
    private var keyword = ""

    //搜索的源类型，为空则所有都搜索
    private var groupName = ""
    /**
     * Shared list that every task appends to; loadMoreResults sorts it in place, and both adapters
     * read from it.
     */
    private var videoDetails = mutableListOf<VideoDetail>()
    /**
     * When true, only videos whose name equals keyword exactly are kept.
     */
    private var searchMode = true

    override fun parseIntentExtras(extras: Bundle?) {
        // Every space is removed, not only the outer ones, so "a b" becomes "ab"; both extras must
        // be present or the !! throws.
        keyword = intent.getStringExtra("searchContent")!!.replace(" ", "").trim()
        searchType = intent.getIntExtra("searchType", 0)
        groupName = intent.getStringExtra("groupName")!!
    }

    override fun getLayoutTitle(): String {
        return ""
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_result
    }

    override fun initEmpty() {
    }

    private suspend fun loadMoreResults() {
        if (videoDetails.isEmpty()) return
        //如果之前加载的次数达到上限，并且时间小于2秒，暂时不加载
        if (retryCount >= 15) {
            // After 15 loads that returned results, another regroup waits until 2000 ms have
            // passed since lastSearchTime; the first one to wake takes in all results so far.
            val timeDiff = TimeUtils.getNowMills() - lastSearchTime
            if (timeDiff < 2000) {
                val since = lastSearchTime
                delay(2000 - timeDiff)
                // If another call stamped lastSearchTime during the wait, that call already
                // regrouped everything collected so far. For example, with lastSearchTime at 1000
                // and now at 1500, this call waits 500 ms; a call made at 1600 waits 400 ms, so
                // whichever wakes first stamps the time and the other returns.
                if (lastSearchTime != since) return
            }
        }
        lastSearchTime = TimeUtils.getNowMills()
        val groupList = groupAdapter.data
        if (groupList.isEmpty()) {

            // The catch-all entry has an empty key and starts selected, so refreshGroupFilter
            // always finds a selected group; sort 99999 puts it first unless a source's searchSort
            // is higher.
            groupList.add(SearchGroupData("", "全部显示", true, 99999))
        }
        // 确保 videoDetails 按 searchSort 降序排列
        if (videoDetails.size > 1) {
            // sortByDescending keeps the order of equal items, so results with the same searchSort
            // stay in the order they arrived.
            videoDetails.sortByDescending { it.searchSort }
        }
        // groupBy keeps first-appearance order, so new groups are added in descending searchSort
        // order.
        val groupedDetails = videoDetails.groupBy { it.sourceKey }

        groupedDetails.forEach { sourceKey, details ->
            if (groupList.none { it.key == sourceKey }) {

                // The name and sort come from the first video of that source in the sorted list; a
                // null searchSort would throw on !!.
                val sourceName = videoDetails.find { it.sourceKey == sourceKey }!!.sourceName
                val searchSort = videoDetails.find { it.sourceKey == sourceKey }!!.searchSort!!
                // New groups start unselected; groups that already exist keep their sel flag, so
                // the user's choice survives a regroup.
                groupList.add(SearchGroupData(sourceKey, sourceName, false, searchSort))
            }
        }
        // 确保 groupList 按 sort 降序排列
        if (groupList.size > 1) {
            groupList.sortByDescending { it.sort }
        }

        // groupList is the adapter's own data list, changed in place, so setList only hands it
        // back to redraw.
        groupAdapter.setList(groupList)
        // Applies the current selection again so the video list shows the newly added results.
        refreshGroupFilter()

    }

    override fun setupSearch() {
        if (groupName == "全部") {
            groupName = ""
        }
        // After mapping "全部" to empty, an empty groupName searches both kinds, "网页源" searches only
        // super sources, and any other name searches the local sources of that group.
        if (groupName == "") {
            searchLocalSources()
            searchSuperSources()
        } else if (groupName == "网页源") {
            searchSuperSources()
        } else {
            searchLocalSources()
        }
        // If neither launched block has added its source count yet, both counts are 0 here, so the
        // finished branch runs.
        refreshStatusAndEmpty()
    }

    override fun setupViews() {
        searchMode = SPStaticUtils.getBoolean("wbg.video.search.mode", true)
        videoAdapter = SearchVideoNewListAdapter()
        videoAdapter.setOnItemClickListener { adapter, view, itemPosition ->
            onVideoItemClick(
                adapter,
                view,
                itemPosition
            )
        }
        mViewBinding.rvVideo.adapter = videoAdapter
        groupAdapter = SearchGroupListAdapter()
        groupAdapter.setOnItemClickListener { adapter, view, itemPosition ->
            onGroupItemClick(
                adapter,
                view,
                itemPosition
            )
        }
        groupAdapter.setOnItemLongClickListener { adapter, view, itemPosition ->
            onGroupItemLongClick(adapter, view, itemPosition)
        }
        mViewBinding.rvGroup.adapter = groupAdapter
    }

    private fun refreshGroupFilter() {
        // The !! relies on exactly one group being selected, which the catch-all entry and
        // onGroupItemClick maintain.
        val selectedGroup = groupAdapter.data.find { it.sel }!!
        if (selectedGroup.key == "") {
            // An empty key means the catch-all entry, which shows every result.
            videoAdapter.setList(videoDetails)
        } else {
            videoAdapter.setList(videoDetails.filter { video -> video.sourceKey == selectedGroup.key })
        }
    }

    override fun onResumeHook() {

    }


    private fun refreshStatusAndEmpty() {
        setLayoutTitle("正在搜索($completedCount/$totalCount)")
        if (completedCount == totalCount) {
            searchFinished = true
            setLayoutTitle("搜索完毕($completedCount/$totalCount)")
            // With no results, the group strip is hidden and the list is cleared before the empty
            // view is set.
            if (videoDetails.isEmpty()) {
                mViewBinding.rvGroup.gone(true)
                videoAdapter.setList(null)
                videoAdapter.setEmptyView(EmptyStateHelper.createEmptyView(getContext()))
            } else {
                mViewBinding.rvGroup.visible()

            }
        }
        syncResultToCache()
    }

    private fun syncResultToCache() {
        if (activityDestroyed) return
        // Posts only while a VideoDetailNewActivity is tracked by MyApplication; once a post is
        // made with searchFinished set, activityDestroyed blocks any later ones.
        if (MyApplication.findActivity(VideoDetailNewActivity::class.java) != null) {
            if (searchFinished) {
                activityDestroyed = true
            }
            EventBus.getDefault().post(EmitSearchData(completedCount, videoDetails))
        }
    }

    override fun isSlidingEnabled(): Boolean = false
    override fun onReloadData() {
        initEmpty()
    }

    override fun onClick(v: View) {

    }


    override fun onDestroy() {
        activityDestroyed = true // 先置标记，阻止后续的结果同步
        super.onDestroy()
    }

    private fun onVideoItemClick(adapter: BaseQuickAdapter<*, *>, view: View, itemPosition: Int) {
        // A sticky post lets the detail activity started next receive the current results when it
        // registers, even though it is created after the post.
        EventBus.getDefault().postSticky(EmitSearchData(completedCount, videoDetails))

        // The item comes from the adapter's own data, which may be the filtered list, not
        // videoDetails.
        val item = adapter.data[itemPosition] as VideoDetail
        startActivity(
            IntentBuilder.putExtras(
                Intent(this, VideoDetailNewActivity::class.java),
                "videoDetail" to item,
                "searchResultFlag" to true
            )
        )
    }

    private fun onGroupItemClick(adapter: BaseQuickAdapter<*, *>, view: View, itemPosition: Int) {
        // Clears every flag first so that only one group stays selected.
        for (group in groupAdapter.data) {
            group.sel = false
        }
        groupAdapter.data[itemPosition].sel = true
        groupAdapter.setList(groupAdapter.data)
        refreshGroupFilter()
    }

    private fun onGroupItemLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        itemPosition: Int
    ): Boolean {
        // The catch-all entry cannot be blocked; returning true consumes the long press either
        // way.
        if (groupAdapter.data[itemPosition].key == "") return true
        showConfirmDialog(this, "提示", "确定屏蔽该视频源吗?(以后不会搜索该源)") {
            // Setting status to 0 and saving the source changes only later searches; results
            // already shown stay in the list.
            val source = VideoDatabase.getVideoSourceByKey(groupAdapter.data[itemPosition].key!!)!!
            source.status = 0
            VideoDatabase.saveVideoSource(source)
            ToastUtils.showShort("屏蔽成功")
        }
        return true
    }


    private fun searchLocalSources() {
        launchCoroutine {
            val sources = VideoDatabase.getVideoSourcesByGroup(groupName)
            // The total grows before any task finishes, so when both search kinds run, the count
            // covers both.
            totalCount += sources.size

            sources.forEach { source ->
                async {
                    //使用 runCatching 统一捕获异常
                    val result = runCatching {
                        // Wrapping in Result.success inside runCatching makes the success value a
                        // nested Result, so onSuccess unwraps it with getOrNull.
                        Result.success(
                            CategoryRepository.searchVideos(
                                source,
                                keyword
                            )
                        )
                    }

                    result.onFailure { error ->
                        LogUtils.d("搜索失败:" + source.name)
                        LogUtils.d(error.message)
                        // A failed source still counts as completed, so the counts can still meet.
                        completedCount++
                        refreshStatusAndEmpty()
                    }
                    result.onSuccess { videos ->
                        completedCount++
                        if (videos.getOrNull()!!.isNotEmpty()) {
                            if (searchMode) {
                                videoDetails.addAll(videos.getOrNull()!!.filter { it.name == keyword })
                            } else {
                                videoDetails.addAll(videos.getOrNull()!!)
                            }
                        }

                        refreshStatusAndEmpty()
                        // loadMoreResults returns at once if filtering left videoDetails empty;
                        // hideLoading runs only after a result-bearing local task.
                        if (!videos.getOrNull().isNullOrEmpty()) {//有数据才算重试
                            retryCount++
                            loadMoreResults()
                            hideLoading()

                        }

                    }

                }
            }
        }
    }

    private fun searchSuperSources() {
        launchCoroutine {
            val sources = VideoDatabase.getVisibleSuperVideoSources()
            totalCount += sources.size

            sources.forEach { source ->
                async {
                    val result = runCatching {
                        // Results are added inside runCatching, so if searchAwait throws, nothing
                        // from this source is added.
                        val videos = SuperVideoSourceManager.searchAwait(
                            getContext(),
                            source,
                            keyword
                        )
                        if (videos.isNotEmpty()) {
                            if (searchMode) {
                                videoDetails.addAll(videos.filter { it.name == keyword })
                            } else {
                                videoDetails.addAll(videos)
                            }

                        }
                        Result.success(videos)
                    }
                    result.onFailure { error ->
                        LogUtils.d("搜索失败:" + source.name)
                        LogUtils.d(error.toString())
                        completedCount++
                        refreshStatusAndEmpty()
                    }
                    result.onSuccess { videos ->
                        completedCount++
                        refreshStatusAndEmpty()

                        if (!videos.getOrNull().isNullOrEmpty()) {
                            // Super-source tasks never raise retryCount, so their regroups are
                            // throttled only once local tasks have pushed it to 15.
                            loadMoreResults()
                        }
                        // Unlike local tasks, every successful super-source task hides the loading
                        // view, even one that found nothing.
                        hideLoading()

                    }

                }

            }


        }
    }
}
