/*
 * Starts the app the way Android does and checks each of its four tabs: the source square
 * importing subscriptions, Found browsing one source by category with filters, Home listing by
 * type, and the My tab's switches, rows, history and subscription popup. Tabs are shown through
 * the main ViewPager, and started activities are read back from the shadow by class name. Most
 * tests subscribe to the main sample first, so that site_a and site_b exist.
 */
package com.lanritor.video.ui.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.database.VideoDatabase
import com.angcyo.tablayout.DslTabLayout
import com.blankj.utilcode.util.SPStaticUtils
import com.bitvale.switcher.Switcher
import com.lanritor.video.AppTest
import com.lanritor.video.dbentity.DbHistory
import com.lanritor.video.ui.activity.collect.CollectActivity
import com.lanritor.video.ui.activity.common.LaboratoryActivity
import com.lanritor.video.ui.activity.search.SearchVideoActivity
import com.lanritor.video.ui.activity.setting.ParseManagerListActivity
import com.lanritor.video.ui.activity.video.VideoDetailNewActivity
import com.lanritor.video.ui.view.pop.NotificationPop
import com.lanritor.video.ui.view.pop.TvboxBottomPop
import com.lanritor.video.ui.view.pop.UpdateVersionPop
import com.lanritor.videp11.R
import config.SourceGroups
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The four tabs of the app, started as Android starts it. */
class TabsTest : AppTest() {

    private fun MainActivity.show(page: Int) {
        val pager = findViewById<ViewPager>(R.id.vp_home)
        // Moving to a different page first makes the switch to the wanted page a real page change
        // even when it is already current; for page 3 the pager goes to 0, then to 3.
        pager.currentItem = (page + 1) % 4
        idle()
        pager.currentItem = page
        idle()
    }

    /**
     * Reads and consumes the next started activity, so each call sees a new start.
     */
    private fun MainActivity.started() = shadowOf(this).nextStartedActivity.component!!.className

    @Test
    fun sourceSquareImportsSubscriptions() {
        val activity = startApp()
        val list = activity.sourceSquareFragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The square loads its three entries before the tab is shown.
        until { list.adapter!!.itemCount == 3 }
        activity.show(2)
        list.row(0).findViewById<View>(R.id.btn_import).performClick()
        // the row says so as soon as the import ends, without showing the tab again
        until { lastToast() == "订阅成功" && list.text(0, R.id.btn_import) == "已导入" }
        list.row(2).findViewById<View>(R.id.btn_import).performClick()
        until { lastToast() == "请检查链接是否正常" }
        // Only the first import succeeded; the failed third entry and the untouched second both
        // keep their import label.
        assertEquals(listOf("已导入", "导入", "导入"), (0..2).map { list.text(it, R.id.btn_import) })
        assertEquals(setOf("site_a", "site_b"), VideoDatabase.getOrderedVideoSources().map { it.key }.toSet())
    }

    @Test
    fun foundBrowsesTheSelectedSourceByCategory() {
        val activity = startApp()
        val found = activity.foundFragment.requireView()
        activity.show(1)
        // With no sources the tab shows a prompt to import from the square.
        assertTrue(found.texts().contains("请到源广场导入源"))
        subscribe("main")
        // Showing the tab again after subscribing makes it pick up the new source, which then
        // shows site_a's name.
        activity.show(1)
        assertEquals("甲站", found.findViewById<TextView>(R.id.tv_source_name).text.toString())
        val tabs = found.findViewById<DslTabLayout>(R.id.tab_layout)
        until { tabs.childCount == 4 }
        assertEquals(listOf("电影", "电视剧", "综艺", "动漫"), tabs.texts())
        val page = activity.foundFragment.childFragments[0].requireView()
        val videos = page.findViewById<RecyclerView>(R.id.rv_content)
        until { videos.adapter!!.itemCount == 4 }
        // The category page shows 4 videos and three filter rows; one load-more brings the count
        // to 6.
        assertEquals(3, page.findViewById<android.view.ViewGroup>(R.id.ll_dynamic_filters).childCount)
        page.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.srl_content).autoLoadMore()
        until { videos.adapter!!.itemCount == 6 }
        // Idling 1000 ms lets the load settle before the filter is tapped, which narrows the list
        // to one video.
        idleFor(1000)
        page.tapText("悬疑")
        until { videos.adapter!!.itemCount == 1 }
        videos.tap(0)
        assertEquals(VideoDetailNewActivity::class.java.name, activity.started())

        found.findViewById<View>(R.id.ll_switch).performClick()
        activity.popups().last().tapText("乙站")
        // Choosing a source in the switch popup stores its key under this preference and updates
        // the shown name.
        assertEquals("site_b", SPStaticUtils.getString("wbg.video.found.key"))
        assertEquals("乙站", found.findViewById<TextView>(R.id.tv_source_name).text.toString())
        // a reload while the last fetch is pending shows one set of tabs
        activity.foundFragment.reloadSelection()
        activity.foundFragment.reloadSelection()
        until { tabs.childCount >= 4 }
        // After the tabs appear, the extra wait lets any late second result arrive; four tabs, not
        // eight, means only one fetch landed.
        Thread.sleep(300)
        idle()
        assertEquals(4, tabs.childCount)
        found.findViewById<View>(R.id.rl_search).performClick()
        assertEquals(SearchVideoActivity::class.java.name, activity.started())
        found.findViewById<View>(R.id.ll_logo).performClick()
        assertTrue(activity.popups().last() is NotificationPop)
    }

    @Test
    fun homeListsTheSelectedSourceByType() {
        subscribe("main")
        val activity = startApp()
        val home = activity.homeFragment.requireView()
        val tabs = home.findViewById<DslTabLayout>(R.id.tab_layout)
        // Tabs 0 and 2 are checked, each expected to list its named video first under a type list
        // starting with the all entry.
        for ((tab, name) in listOf(0 to "山海行", 2 to "星河动画")) {
            tabs.getChildAt(tab).performClick()
            idle()
            val page = (home.findViewById<ViewPager>(R.id.vp_content).adapter as com.lanritor.video.ui.adapter.HomePagerAdapter).mFragmentList!![tab].requireView()
            val videos = page.findViewById<RecyclerView>(R.id.rv_video)
            until { videos.adapter!!.itemCount > 0 }
            assertEquals(name, videos.text(0, R.id.tv_name))
            assertEquals("全部", page.findViewById<RecyclerView>(R.id.rv_type).text(0, R.id.tv_name))
        }
    }

    @Test
    fun mySwitchesRowsHistoryAndSubscriptions() {
        subscribe("main")
        VideoDatabase.saveHistory(DbHistory(name = "长街", part = "第1集", detailJson = "{\"name\":\"长街\"}"))
        // The float-video preference is stored before start, so its switch must come up checked.
        SPStaticUtils.put("wbg.video.float.video", true)
        val activity = startApp()
        val my = activity.myFragment.requireView()
        activity.show(3)
        fun switch(id: Int) = my.findViewById<Switcher>(id).performClick()
        assertTrue(my.findViewById<Switcher>(R.id.sw_float_video).isChecked())
        switch(R.id.sw_subscribe)
        assertTrue(SPStaticUtils.getBoolean("wbg.video.auto.subscribe"))
        // After the subscribe switch is turned on, the source and parse manager rows are hidden.
        assertEquals(View.GONE, my.findViewById<View>(R.id.rl_source_manager).visibility)
        assertEquals(View.GONE, my.findViewById<View>(R.id.rl_parse_manager_line).visibility)
        switch(R.id.sw_traceless)
        assertTrue(SPStaticUtils.getBoolean("wbg.video.browse.traceless"))
        VideoDatabase.saveVideoSource(VideoDatabase.getVideoSourceByKey("site_b")!!.apply { group = SourceGroups.ADULT })
        // Once site_b is in the adult group, browsing lists only site_a until the watch-mode
        // switch makes both visible.
        assertEquals(listOf("site_a"), VideoDatabase.getBrowseVideoSources().map { it.key })
        switch(R.id.sw_watch_mode)
        assertEquals("壮年模式(骚年要节制哦)", my.findViewById<TextView>(R.id.tv_watch_mode).text.toString())
        assertEquals(2, VideoDatabase.getBrowseVideoSources().size)

        val history = my.findViewById<RecyclerView>(R.id.rv_history)
        assertEquals("长街_第1集", history.text(0, R.id.tv_name))
        history.tap(0)
        assertEquals(VideoDetailNewActivity::class.java.name, activity.started())
        for ((row, target) in listOf(R.id.ll_collect to CollectActivity::class.java, R.id.rl_parse_manager to ParseManagerListActivity::class.java, R.id.rl_laboratory to LaboratoryActivity::class.java)) {
            my.findViewById<View>(row).performClick()
            assertEquals(target.name, activity.started())
        }
        my.findViewById<View>(R.id.rl_check_version).performClick()
        until { activity.popups().any { it is UpdateVersionPop } }
        my.findViewById<View>(R.id.rl_clear_cache).performClick()
        assertEquals("清除内核缓存成功", lastToast())

        assertEquals("已订阅", my.findViewById<TextView>(R.id.tv_subscribe_status).text.toString())
        my.findViewById<View>(R.id.rl_tvbox_subscribe).performClick()
        idle()
        val pop = activity.popups().filterIsInstance<TvboxBottomPop>().single()
        pop.findViewById<RecyclerView>(R.id.recycler_view).row(0).findViewById<Switcher>(R.id.sx_enable).performClick()
        // Switching off site_a in the popup sets its searchable field to 0, and after dismissal
        // the row shows not subscribed.
        assertEquals(0, VideoDatabase.getVideoSourceByKey("site_a")!!.searchable)
        pop.dismiss()
        assertEquals("未订阅", my.findViewById<TextView>(R.id.tv_subscribe_status).text.toString())
    }
}
