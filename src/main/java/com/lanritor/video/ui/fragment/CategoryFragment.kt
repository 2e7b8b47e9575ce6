/*
 * Shows a category screen with four fixed tabs (movies, series, anime, variety), each backed by a
 * FoundChildFragment page in a ViewPager. initViews clears any existing tabs and detaches the
 * adapter before rebuilding, so running it again does not duplicate tabs or pages. Every page is
 * built with the same source key. The key is read from shared preferences and falls back to the
 * first browse video source. initClicks registers this fragment as the click listener for the logo
 * and search views, and onClick then tells them apart.
 */
package com.lanritor.video.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.lanritor.video.databinding.FragmentCategoryBinding
import com.lanritor.video.ui.activity.MainActivity
import com.lanritor.video.ui.activity.search.SearchVideoActivity
import com.lanritor.video.ui.adapter.HomePagerAdapter
import com.lanritor.video.ui.fragment.base.MyBaseFragment
import com.lanritor.videp11.R
import app.database.VideoDatabase
import com.blankj.utilcode.util.SPStaticUtils
import utils.IntentBuilder
import utils.UiUtils
import views.inflate

class CategoryFragment : MyBaseFragment() {

    /**
     * The binding is made from the view with id main_root, so the layout must contain that id.
     */
    val mViewBinding: FragmentCategoryBinding by viewBinding(FragmentCategoryBinding::bind, R.id.main_root)

    override fun getLayoutId(): Int = R.layout.fragment_category

    override fun initParams() {}

    override fun onClick(v: View?) {
        when (v) {
            // The cast assumes the host activity is MainActivity; any other host throws
            // ClassCastException here.
            mViewBinding.llLogo -> {
                (mContext as MainActivity).showNotificationPop()
            }

            mViewBinding.rlSearch -> {
                // 打开搜索
                // When the fragment is detached, activity is null and the search click does
                // nothing.
                activity?.let {
                    it.startActivity(IntentBuilder.putExtras(Intent(it, SearchVideoActivity::class.java)))
                }
            }
        }
    }

    override fun initViews() {
        // 移除所有标签
        mViewBinding.tabLayout.removeAllViews()
        // 解除关联
        mViewBinding.vpContent.adapter = null
        // Each tab is inflated from tab_item and cast to TextView, so that layout's root must be a
        // TextView.
        val movieTab = inflate(R.layout.tab_item) as TextView
        movieTab.text = "电影"
        mViewBinding.tabLayout.addView(movieTab)
        val seriesTab = inflate(R.layout.tab_item) as TextView
        seriesTab.text = "电视剧"
        mViewBinding.tabLayout.addView(seriesTab)
        val animeTab = inflate(R.layout.tab_item) as TextView
        animeTab.text = "动漫"
        mViewBinding.tabLayout.addView(animeTab)
        val varietyTab = inflate(R.layout.tab_item) as TextView
        varietyTab.text = "综艺"
        mViewBinding.tabLayout.addView(varietyTab)
        // Pages match tabs by index, so this order must follow the addView order above. The second
        // argument is not the position: anime is 4 and variety is 3.
        // The pages list the source the Found tab has selected, else the first browse source.
        val key = SPStaticUtils.getString("wbg.video.found.key").ifEmpty { VideoDatabase.getBrowseVideoSources().firstOrNull()?.key ?: "" }
        val fragments = arrayListOf<MyBaseFragment>()
        fragments.add(FoundChildFragment.newInstance("电影", 1, key))
        fragments.add(FoundChildFragment.newInstance("电视剧", 2, key))
        fragments.add(FoundChildFragment.newInstance("动漫", 4, key))
        fragments.add(FoundChildFragment.newInstance("综艺", 3, key))
        mViewBinding.vpContent.adapter = HomePagerAdapter(childFragmentManager, fragments)
        // A limit of four keeps every page alive, so switching tabs does not rebuild a page or
        // reload its list.
        mViewBinding.vpContent.offscreenPageLimit = fragments.size
        // Links the tab layout to the pager so that selecting a tab changes the page; it runs
        // after the adapter is set, since the tabs map onto its pages.
        ViewPager1Delegate.install(mViewBinding.vpContent, mViewBinding.tabLayout)
    }

    override fun initData() {}

    override fun initClicks() {
        UiUtils.setOnClickListeners(this, mViewBinding.llLogo, mViewBinding.rlSearch)
    }

    override fun initObservers() {}

    companion object {
        fun newInstance(title: String): CategoryFragment {
            val fragment = CategoryFragment()
            fragment.setTitle(title)
            // The title is kept in setTitle and also in the arguments bundle.
            fragment.arguments = Bundle().apply { putString("", title) }
            return fragment
        }
    }
}
