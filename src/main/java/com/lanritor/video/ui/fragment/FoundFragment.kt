/*
 * Shows a browse screen where the user picks a video source and swipes through its categories as
 * tabbed pages. reloadSelection is the central path. It runs on every resume and after each pick
 * in the source picker: it cancels any pending category load, clears the tab strip, the pager
 * adapter and the child list, then resolves the source from the database and the saved preference
 * key. Sources with status 0 and sourceType 2 get four fixed tabs backed by FoundChildFragment;
 * all others fetch categories in a coroutine and get one TvBoxCategoryFragment each. Tab views and
 * childFragments are added in the same order, since ViewPager1Delegate pairs them by index.
 */
package com.lanritor.video.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.lanritor.videp11.R
import com.lanritor.video.databinding.FragmentFoundBinding
import com.lanritor.video.dbentity.DbVideoSource
import com.lanritor.video.entity.TvBoxFilterList
import com.lanritor.video.ui.activity.MainActivity
import com.lanritor.video.ui.activity.search.SearchVideoActivity
import com.lanritor.video.ui.adapter.HomePagerAdapter
import com.lanritor.video.ui.fragment.base.MyBaseFragment
import app.database.VideoDatabase
import views.inflate
import kotlinx.coroutines.Job
import repository.CategoryRepository
import utils.IntentBuilder
import utils.UiUtils

// 发现 Tab：顶部数据源切换 + 按源动态加载分类 Tab + ViewPager 内容区。
class FoundFragment : MyBaseFragment() {

    private val mViewBinding by viewBinding(FragmentFoundBinding::bind, R.id.main_root)
    /**
     * Page list handed to HomePagerAdapter; cleared on each reload and refilled in tab order.
     */
    val childFragments = ArrayList<MyBaseFragment>()
    var selectedSourceKey: String = ""
    var selectedSource: DbVideoSource? = null
    /**
     * Kept so a reload can cancel a fetch still running; otherwise its tabs and pages would be
     * added on top of the newly selected source's.
     */
    private var categoriesJob: Job? = null

    override fun getLayoutId() = R.layout.fragment_found

    override fun onViewReady() {
    }

    override fun setClickListeners() {
        UiUtils.setOnClickListeners(this, mViewBinding.llLogo, mViewBinding.rlSearch, mViewBinding.llSwitch)
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Rebuilding on each resume picks up source changes made on other screens.
        reloadSelection()
    }

    override fun initListeners() {
    }

    override fun onClick(v: View) {
        when (v) {
            mViewBinding.llLogo -> (mContext as MainActivity).showNotificationPop()
            mViewBinding.rlSearch -> activity?.let {
                it.startActivity(IntentBuilder.putExtras(Intent(it, SearchVideoActivity::class.java)))
            }
            mViewBinding.llSwitch -> showSourcePicker()
        }
    }

    override fun reloadSelection() {
        categoriesJob?.cancel()
        mViewBinding.tabLayout.removeAllViews()
        mViewBinding.vpContent.adapter = null
        childFragments.clear()

        val sources = VideoDatabase.getBrowseVideoSources()
        // With no browsable sources the screen shows a tip and stops before touching the saved
        // key.
        if (sources.isNullOrEmpty()) {
            showEmptyTip("请到源广场导入源")
            return
        }
        hideLoading()
        selectedSourceKey = SPStaticUtils.getString("wbg.video.found.key")
        // With no saved key the first source is used; this choice is not written back here.
        if (selectedSourceKey.isEmpty() && sources.isNotEmpty()) selectedSourceKey = sources[0].key!!
        if (selectedSourceKey.isEmpty()) return

        // 守卫：key 在当前浏览列表中不存在时回退第一个
        selectedSource = sources.firstOrNull { it.key == selectedSourceKey }
        // Saved key no longer matches any source: e.g. key "a" with sources [b, c] falls back to b
        // and saves it, so later resumes resolve directly.
        if (selectedSource == null && sources.isNotEmpty()) {
            selectedSourceKey = sources[0].key!!
            selectedSource = sources[0]
            SPStaticUtils.put("wbg.video.found.key", selectedSourceKey)
        }
        mViewBinding.tvSourceName.text = selectedSource?.name ?: ""

        val source = selectedSource!!
        if (source.status == 0 && source.sourceType == 2) {
            // 该类源使用固定的四个分类 Tab
            listOf("电影", "电视剧", "动漫", "综艺").forEach { name ->
                mViewBinding.tabLayout.addView(
                    (inflate(R.layout.tab_item) as TextView)
                        .apply { text = name }
                )
            }
            // Pages are added in the same order as the four tab labels above, keeping tab and page
            // indices aligned.
            setupDefaultPages()
            return
        }
        loadCategories()
    }

    fun loadCategories() {
        categoriesJob = launchCoroutine {
            val data = CategoryRepository.fetchCategories(selectedSource!!)
            val types = data?.`class`
            if (data == null || types.isNullOrEmpty()) {
                LogUtils.d("无分类数据")
                ToastUtils.showShort("该源暂无分类数据")
                return@launchCoroutine
            }
            // Tabs are equal-width only for up to six categories; with eight they keep their
            // natural widths.
            mViewBinding.tabLayout.itemIsEquWidth = types.size <= 6
            types.forEach { t ->
                mViewBinding.tabLayout.addView(
                    (inflate(R.layout.tab_item) as TextView)
                        .apply { text = t.type_name }
                )
                val originalFilters = data.filters?.get(t.type_id)
                LogUtils.d(originalFilters?.let { GsonUtils.toJson(it) })
                // Filters are passed only when the category's list is non-empty and its first
                // entry has a non-empty value; otherwise the page gets null.
                if (!originalFilters.isNullOrEmpty() && originalFilters[0].value?.isNotEmpty()==true  ) {
                    childFragments.add(
                        TvBoxCategoryFragment.newInstance(
                            t.type_name,
                            t.type_id,
                            selectedSourceKey,
                            TvBoxFilterList(originalFilters)
                        )
                    )
                } else {
                    childFragments.add(
                        TvBoxCategoryFragment.newInstance(t.type_name, t.type_id, selectedSourceKey, null)
                    )
                }
            }
            mViewBinding.vpContent.adapter = HomePagerAdapter(childFragmentManager, childFragments)
            // Page limit equals the page count, so every page stays alive while swiping.
            mViewBinding.vpContent.offscreenPageLimit = childFragments.size
            // Installed only after both tabs and adapter exist, so the delegate links the finished
            // sets.
            ViewPager1Delegate.install(mViewBinding.vpContent, mViewBinding.tabLayout)
        }
    }

    fun setupDefaultPages() {
        // The ids go 1, 2, 4, 3 in tab order, so the third tab gets 4 and the fourth gets 3.
        childFragments.add(FoundChildFragment.newInstance("电影", 1, selectedSourceKey))
        childFragments.add(FoundChildFragment.newInstance("电视剧", 2, selectedSourceKey))
        childFragments.add(FoundChildFragment.newInstance("动漫", 4, selectedSourceKey))
        childFragments.add(FoundChildFragment.newInstance("综艺", 3, selectedSourceKey))
        mViewBinding.vpContent.adapter = HomePagerAdapter(childFragmentManager, childFragments)
        mViewBinding.vpContent.offscreenPageLimit = childFragments.size
        ViewPager1Delegate.install(mViewBinding.vpContent, mViewBinding.tabLayout)
    }

    fun showSourcePicker() {
        val sources = VideoDatabase.getBrowseVideoSources()!!
        val names = sources.map { it.name!! }.toTypedArray()
        // indexOfLast returns -1 when the key is missing; coercing to 0 highlights the first entry
        // instead.
        val checkedIndex = sources.indexOfLast { it.key == selectedSourceKey }.coerceAtLeast(0)
        XPopup.Builder(requireContext())
            .setWidth(SizeUtils.dp2px(600f))
            .setItems("请选择一项数据源", names, null, checkedIndex) { position, text ->
                onSourceSelected(sources, position, text)
            }
            .show()
    }

    private fun onSourceSelected(sources: List<DbVideoSource>, position: Int, text: String) {
        // The key is saved before reloading because reloadSelection reads it back from
        // preferences.
        selectedSourceKey = sources[position].key!!
        SPStaticUtils.put("wbg.video.found.key", selectedSourceKey)
        reloadSelection()
    }

    override fun releaseResources() {
    }

    companion object {
        /**
         * Sets the title on the instance and also stores it in the arguments bundle.
         */
        fun newInstance(title: String): FoundFragment {
            val f = FoundFragment()
            val args = Bundle()
            f.fragmentTitle = title
            args.putString("", title)
            f.arguments = args
            return f
        }
    }
}
