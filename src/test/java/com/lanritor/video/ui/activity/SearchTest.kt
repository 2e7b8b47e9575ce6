/*
 * Tests searching across all sources: the search page checks for empty input and starts the result
 * page with the "all" group, and the result page groups hits by source. Tests subscribe to the
 * main sample first, so site_a and site_b answer every search. They cover filtering by group,
 * opening a result, blocking a source from its group row, the group list past fifteen sources, and
 * the empty view.
 */
package com.lanritor.video.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.database.VideoDatabase
import com.lanritor.video.AppTest
import com.lanritor.video.entity.EmitSearchData
import com.lanritor.video.ui.activity.search.SearchResultNewActivity
import com.lanritor.video.ui.activity.search.SearchVideoActivity
import com.lanritor.video.ui.activity.video.VideoDetailNewActivity
import com.lanritor.videp11.R
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class SearchTest : AppTest() {

    /** Searches keyword in all sources from the search page and opens the result page it starts. */
    private fun search(keyword: String): SearchResultNewActivity {
        val page = Robolectric.buildActivity(SearchVideoActivity::class.java).setup().get()
        page.findViewById<EditText>(R.id.et_keyword).setText(keyword)
        page.findViewById<View>(R.id.btn_search).performClick()
        val started = shadowOf(page).nextStartedActivity
        assertEquals("全部", started.getStringExtra("groupName"))
        val result = Robolectric.buildActivity(SearchResultNewActivity::class.java, started).setup().get()
        until { result.title.startsWith("搜索完毕") }
        return result
    }

    @Test
    fun searchGroupsResultsBySourceFiltersOpensAndBlocks() {
        subscribe("main")
        val empty = Robolectric.buildActivity(SearchVideoActivity::class.java).setup().get()
        empty.findViewById<View>(R.id.btn_search).performClick()
        assertEquals("请输入搜索内容", lastToast())

        val result = search("山海行")
        // 2/2 means both subscribed sources finished answering.
        assertEquals("搜索完毕(2/2)", result.title)
        val groups = result.findViewById<RecyclerView>(R.id.rv_group)
        val videos = result.findViewById<RecyclerView>(R.id.rv_video)
        // Row 0 is the show-all entry and the next two are the sources, in an order the test does
        // not fix, so they are compared as a set.
        val names = (0..2).map { groups.text(it, R.id.tv_group_name) }
        assertEquals("全部显示", names[0])
        assertEquals(setOf("甲站", "乙站"), names.drop(1).toSet())
        assertEquals(2, videos.adapter!!.itemCount)
        val siteB = names.indexOf("乙站")
        groups.tap(siteB)
        assertEquals("来源:乙站", videos.text(0, R.id.tv_source))
        videos.tap(0)
        assertEquals(VideoDetailNewActivity::class.java.name, shadowOf(result).nextStartedActivity.component!!.className)
        // The opened detail receives a sticky event carrying two details.
        assertEquals(2, EventBus.getDefault().getStickyEvent(EmitSearchData::class.java).videoDetails.size)

        // Long-pressing the show-all row must open no dialog; only a source row offers blocking.
        groups.row(0).performLongClick()
        assertEquals(null, ShadowDialog.getLatestDialog())
        groups.row(siteB).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Confirming the block sets site_b's status to 0, and the next search then counts only one
        // source.
        assertEquals(0, VideoDatabase.getVideoSourceByKey("site_b")!!.status)
        assertEquals("搜索完毕(1/1)", search("山海行").title)
    }

    @Test
    fun resultsPastTheFifteenthLoadReachTheGroups() {
        subscribe("main")
        val siteA = VideoDatabase.getVideoSourceByKey("site_a")!!
        (1..15).forEach { VideoDatabase.saveVideoSource(siteA.copy(id = 0, key = "k$it")) }
        val groups = search("山海行").findViewById<RecyclerView>(R.id.rv_group)
        // 17 sources plus the show-all row give 18 groups.
        until { groups.adapter!!.itemCount == 18 }
    }

    @Test
    fun noResultShowsTheEmptyView() {
        subscribe("main")
        // Both sources still finish, but neither returns a hit, so the list shows its empty text.
        val result = search("不存在的片")
        assertEquals("搜索完毕(2/2)", result.title)
        assertTrue(result.findViewById<RecyclerView>(R.id.rv_video).texts().contains("暂无数据"))
    }
}
