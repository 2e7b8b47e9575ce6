/*
 * Runs manual checks of playback and of web sources. The play button opens a popup on the entered
 * link. The search button runs the keyword through every visible web source and lists all the
 * results. Tapping a result fetches its detail and swaps the list to that detail's lines. Each
 * step runs in a coroutine and installs a new adapter, so the screen shows only the latest step.
 */
package com.lanritor.video.ui.activity.common

import android.view.View
import app.database.VideoDatabase
import by.kirich1409.viewbindingdelegate.viewBinding
import com.blankj.utilcode.util.ToastUtils
import com.lanritor.video.databinding.ActivityLaboratoryBinding
import com.lanritor.video.entity.VideoDetail
import com.lanritor.video.okhttp.SuperVideoSourceManager
import com.lanritor.video.ui.activity.base.MyBaseActivity
import com.lanritor.video.ui.adapter.DebugDetailHtmlAdapter
import com.lanritor.video.ui.adapter.DebugSearchHtmlAdapter
import com.lanritor.video.ui.view.pop.DebugPlayVideoPop
import com.lanritor.videp11.R
import com.lxj.xpopup.XPopup
import helper.EmptyStateHelper
import utils.UiUtils

/**
 * Tools to test sources: 直链测试 plays a link in DebugPlayVideoPop; 网页源测试 lists the search
 * page of each result from the web sources, and a tapped result's line pages.
 */
class LaboratoryActivity : MyBaseActivity() {
    private val mViewBinding by viewBinding(ActivityLaboratoryBinding::bind, R.id.ll_root)

    override fun getLayoutId() = R.layout.activity_laboratory

    override fun getPageTitle() = "实验室"

    override fun setupViews() {
        UiUtils.setOnClickListeners(this, mViewBinding.btnPlay, mViewBinding.btnSearch)
    }

    override fun onClick(v: View) {
        when (v) {
            mViewBinding.btnPlay -> {
                val url = mViewBinding.etUrl.text.toString().trim()
                // trim makes a link of only spaces count as empty, so it stops with a toast.
                if (url.isEmpty()) ToastUtils.showShort("请输入链接")
                else XPopup.Builder(this).asCustom(DebugPlayVideoPop(this, url)).show()
            }
            mViewBinding.btnSearch -> search(mViewBinding.etKeyword.text.toString().trim())
        }
    }

    /**
     * Sources are searched one after another, each awaited before the next, and the results are
     * joined in source order; with no visible web source nothing is searched.
     */
    private fun search(keyword: String) = launchCoroutine {
        val sources = VideoDatabase.getVisibleSuperVideoSources()
        if (sources.isEmpty()) {
            ToastUtils.showShort("请先导入网页源")
            return@launchCoroutine
        }
        val results = sources.flatMap { SuperVideoSourceManager.searchAwait(this@LaboratoryActivity, it, keyword) }
        mViewBinding.recyclerView.adapter = DebugSearchHtmlAdapter().apply {
            setList(results)
            setEmptyView(EmptyStateHelper.createEmptyView(this@LaboratoryActivity))
            // The click reads from results, the same list handed to setList, so positions line up.
            setOnItemClickListener { _, _, position -> detail(results[position]) }
        }
    }

    /**
     * Looks up the web source by the result's sourceKey; both the key and the source must exist,
     * since each !! throws otherwise. A null detail gives a null list, which shows the empty view.
     */
    private fun detail(video: VideoDetail) = launchCoroutine {
        val detail = SuperVideoSourceManager.detailAwait(VideoDatabase.getSuperVideoSourceByKey(video.sourceKey!!)!!, video)
        mViewBinding.recyclerView.adapter = DebugDetailHtmlAdapter().apply {
            setList(detail?.lines)
            setEmptyView(EmptyStateHelper.createEmptyView(this@LaboratoryActivity))
        }
    }
}
