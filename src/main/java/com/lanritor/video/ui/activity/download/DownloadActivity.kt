/*
 * Sets up two tabs over a ViewPager, with DownloadFragment first and DownloadingFragment second.
 * The order of the list sets the order of the pages. setupWithViewPager makes the TabLayout build
 * one tab per page from the pager's adapter and keeps the tabs and pages in step.
 */
package com.lanritor.video.ui.activity.download

import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lanritor.video.databinding.ActivityDownloadBinding
import com.lanritor.video.ui.activity.base.MyBaseActivity
import com.lanritor.video.ui.adapter.HomePagerAdapter
import com.lanritor.video.ui.fragment.DownloadFragment
import com.lanritor.video.ui.fragment.DownloadingFragment
import com.lanritor.video.ui.fragment.base.MyBaseFragment
import com.lanritor.videp11.R

/**
 * The finished downloads and those running, in two tabs.
 */
class DownloadActivity : MyBaseActivity() {
    private val mViewBinding by viewBinding(ActivityDownloadBinding::bind, R.id.ll_root)

    override fun getLayoutId() = R.layout.activity_download

    override fun getPageTitle() = "我的下载"

    override fun setupViews() {
        val pages = arrayListOf<MyBaseFragment>(DownloadFragment.newInstance("已完成"), DownloadingFragment.newInstance("下载中"))
        // supportFragmentManager holds both fragments for the pager.
        mViewBinding.vpContent.adapter = HomePagerAdapter(supportFragmentManager, pages)
        mViewBinding.tlTab.setupWithViewPager(mViewBinding.vpContent)
    }

    override fun onClick(v: View) {
    }
}
