/*
 * Shows each popup in a host activity and checks its binding, its callbacks, and what it writes to
 * storage or reports by toast. The list popups share one contract: scroll the selected row into
 * view, call back with the tapped index, and close. The other popups cover skip-time bars, the
 * five-part download limit, parse-source form validation and testing against the local server,
 * paged comment loading, and casting through CastManager. Selections are zero-based indexes, and
 * results are read from callback variables, VideoDatabase, or lastToast().
 */
package com.lanritor.video.ui.view

import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.database.VideoDatabase
import a0.CastManager
import com.blankj.utilcode.util.SPStaticUtils
import com.lanritor.video.AppTest
import com.lanritor.video.dbentity.DbParseSource
import com.lanritor.video.entity.CommentData
import com.lanritor.video.entity.ParseSourcePopData
import com.lanritor.video.entity.ShowType
import com.lanritor.video.entity.VideoPlay
import com.lanritor.video.entity.VideoSpeed
import com.lanritor.video.ui.view.pop.CastScreenPop
import com.lanritor.video.ui.view.pop.CommentBottomPop
import com.lanritor.video.ui.view.pop.EditParseSourcePop
import com.lanritor.video.ui.view.pop.SelDownLoadPop
import com.lanritor.video.ui.view.pop.SelParseSourcePop
import com.lanritor.video.ui.view.pop.SelPartBottomPop
import com.lanritor.video.ui.view.pop.SelShowTypePop
import com.lanritor.video.ui.view.pop.SelVideoPartPop
import com.lanritor.video.ui.view.pop.SelVideoSkipPop
import com.lanritor.video.ui.view.pop.SelVideoSpeedPop
import com.lanritor.videp11.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PopupTest : AppTest() {

    /**
     * Forty parts with part 30 (index 29) selected, so the selection starts far below the first
     * screen.
     */
    private val parts = (1..40).map { VideoPlay("第${it}集", "http://v/$it", sel = it == 30) }

    @Test
    fun listPopupsShowTheirDataScrollToTheSelectionAndCallBack() {
        val activity = host()
        var picked = -1
        // Each 30-row list selects row 25 (index 24). Every popup writes the tapped index into the
        // shared picked variable.
        val speed = SelVideoSpeedPop(activity).apply { setData((1..30).map { VideoSpeed(it / 10f, it == 25) }); setItemClick { picked = it } }
        val type = SelShowTypePop(activity).apply { setData((1..30).map { ShowType("t$it", it, it == 25) }.toMutableList()); setItemClick { picked = it } }
        val part = SelVideoPartPop(activity).apply { setData(ArrayList(parts)); setItemClick { picked = it } }
        val bottom = SelPartBottomPop(activity).apply { setData(parts.toMutableList()); setItemClick { picked = it } }
        val parse = SelParseSourcePop(activity).apply {
            setData((1..30).map { ParseSourcePopData("线路$it", 0, it == 25) }); setItemClick { picked = it }
        }
        // Each popup must show its selected row in the visible range, report that same index on
        // tap, and detach itself (parent null) after the pick.
        for ((pop, selected) in listOf(speed to 24, type to 24, part to 29, bottom to 29, parse to 24)) {
            pop.showIn(activity)
            // The speed popup's list has the id rv_speed; the others use recycler_view.
            val list = pop.findViewById<RecyclerView>(if (pop === speed) R.id.rv_speed else R.id.recycler_view)
            val manager = list.layoutManager as LinearLayoutManager
            assertTrue("${pop.javaClass.simpleName} scrolled to $selected", selected in manager.findFirstVisibleItemPosition()..manager.findLastVisibleItemPosition())
            list.tap(selected)
            assertEquals(selected, picked)
            assertNull(pop.parent)
        }
    }

    @Test
    fun skipPopupShowsTimesAndReportsReleasedBars() {
        var start = -1
        var end = -1
        val pop = SelVideoSkipPop(host()).apply {
            // Values are seconds: 65 shows as "1 分 5 秒" and 130 as "2 分 10 秒". The start bar's
            // progress takes the raw 65.
            setSkipRange(65, 130)
            setOnStartSeekBarChange { start = it }
            setOnEndSeekBarChange { end = it }
        }.showIn(host())
        assertEquals("跳过片头:1 分 5 秒", pop.findViewById<android.widget.TextView>(R.id.tv_start_skip).text.toString())
        assertEquals("跳过片尾:2 分 10 秒", pop.findViewById<android.widget.TextView>(R.id.tv_end_skip).text.toString())
        assertEquals(65, pop.findViewById<SeekBar>(R.id.seek_bar_start).progress)
        // Sets each bar's progress and then fires stopTrackingTouch by hand, since callbacks come
        // only on release.
        for ((id, value) in listOf(R.id.seek_bar_start to 90, R.id.seek_bar_end to 45)) {
            val bar = pop.findViewById<SeekBar>(id)
            bar.progress = value
            shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        }
        assertEquals(90, start)
        assertEquals(45, end)
        // The start label follows the released value: 90 s becomes "1 分 30 秒".
        assertEquals("跳过片头:1 分 30 秒", pop.findViewById<android.widget.TextView>(R.id.tv_start_skip).text.toString())
    }

    @Test
    fun downloadPopupAllowsFiveParts() {
        var downloaded: List<VideoPlay>? = null
        val pop = SelDownLoadPop(host())
        pop.setData(ArrayList(parts.take(8)))
        pop.setClickDownload { downloaded = pop.getSelData() }
        pop.showIn(host())
        val list = pop.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(View.INVISIBLE, list.row(0).findViewById<View>(R.id.iv_check).visibility)
        (0..5).forEach { list.tap(it) }
        assertEquals("最多同时下载5个", lastToast())
        pop.findViewById<View>(R.id.btn_download).performClick()
        assertEquals((1..5).map { "第${it}集" }, downloaded!!.map { it.name })
        // Selecting row 0 must leave the shared parts[0].sel unchanged.
        assertFalse(parts[0].sel!!)
    }

    @Test
    fun editParsePopupChecksSavesEditsAndTests() {
        val activity = host()
        val base = serve()
        VideoDatabase.saveParseSource(DbParseSource(name = "已有", url = "http://old"))
        var saved = 0
        // A null source opens an empty form for a new entry. saved counts successful saves through
        // saveCallback.
        fun form(source: DbParseSource?, name: String, url: String) = EditParseSourcePop(activity, source).apply { saveCallback = { saved++ } }
            .showIn(activity).also {
                it.findViewById<android.widget.TextView>(R.id.et_name).text = name
                it.findViewById<android.widget.TextView>(R.id.et_url).text = url
            }
        // Validation runs in this order: empty name, empty url, duplicate name. Each refusal
        // toasts and leaves saved at 0.
        form(null, "", "http://x").findViewById<View>(R.id.btn_save).performClick()
        assertEquals("名称不能为空", lastToast())
        form(null, "新的", "").findViewById<View>(R.id.btn_save).performClick()
        assertEquals("url不能为空", lastToast())
        form(null, "已有", "http://x").findViewById<View>(R.id.btn_save).performClick()
        assertEquals("name不能重复", lastToast())
        // The test button queries the served /jx?url= endpoint, so the result toast arrives
        // asynchronously.
        form(null, "新的", "$base/jx?url=").findViewById<View>(R.id.btn_test).performClick()
        until { lastToast() == "测试成功" }
        form(null, "新的", "$base/jx?url=").findViewById<View>(R.id.btn_save).performClick()
        assertEquals(1, saved)
        assertTrue(VideoDatabase.containsParseSourceName("新的"))
        val old = VideoDatabase.getParseSourcesOrdered().single { it.name == "已有" }
        // Editing keeps the existing sourceKey and overwrites name and url. The unreachable url is
        // not tested on save.
        form(old, "改名", "http://dead:1/").findViewById<View>(R.id.btn_save).performClick()
        assertEquals("http://dead:1/", VideoDatabase.getParseSourceByKey(old.sourceKey!!).url)
        assertEquals("改名", VideoDatabase.getParseSourceByKey(old.sourceKey!!).name)
    }

    @Test
    fun commentPopupLoadsPages() {
        val activity = host()
        val pages = mutableListOf<Int>()
        val comments = CommentBottomPop(activity)
        comments.setData(listOf(CommentData("甲", detail = "好"), CommentData("乙", detail = "差")))
        // The callback receives the requested page number and appends one comment per page.
        comments.bindLoadMore { pages += it; comments.appendComments(listOf(CommentData("丙$it"))) }
        comments.showIn(activity)
        val refresh = comments.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        // Five load-more attempts with 2 s of idling each request only pages 2–5; the fifth
        // attempt reports "已加载全部评论".
        repeat(5) {
            refresh.autoLoadMore()
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        }
        assertEquals(listOf(2, 3, 4, 5), pages)
        // 2 initial comments plus 4 appended pages give 6 rows.
        assertEquals(6, comments.findViewById<RecyclerView>(R.id.rv_list).adapter!!.itemCount)
        assertEquals("已加载全部评论", lastToast())
    }

    @Test
    fun castPopupListsRenderersAndCasts() {
        val activity = host()
        // An empty renderer list makes the popup toast "暂无可投屏设备".
        SPStaticUtils.put(CastManager.RENDERERS, "")
        CastScreenPop(activity).showIn(activity).dismiss()
        assertEquals("暂无可投屏设备", lastToast())
        SPStaticUtils.put(CastManager.RENDERERS, "客厅电视")
        val pop = CastScreenPop(activity).apply { videoUrl = "http://v/1.mp4"; videoTitle = "山海行" }.showIn(activity)
        val devices = pop.findViewById<RecyclerView>(R.id.rv_content)
        assertEquals("客厅电视", devices.text(0, R.id.tv_name))
        // Tapping the device starts a session on the popup's video. Its state reads "PLAYING" plus
        // the title.
        devices.tap(0)
        assertEquals("投放成功", lastToast())
        assertEquals("http://v/1.mp4", CastManager.getInstance().session!!.playingUrl)
        assertEquals("PLAYING 山海行", CastManager.getInstance().session!!.state.value)
    }
}
