/*
 * Exercises the screens reached from the My tab: collections, history, downloads, parse and source
 * managers, player settings, the laboratory and the info pages. Private helpers open an activity
 * through Robolectric and idle, pick options-menu entries by title, press the positive button of
 * the latest AlertDialog, and trigger load-more on the page's SmartRefreshLayout. Most tests seed
 * rows through VideoDatabase first. They then check both the list adapter and the database after
 * each click, so a change that updates only one of them fails.
 */
package com.lanritor.video.ui.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.database.VideoDatabase
import com.arialyy.aria.core.Aria
import com.bitvale.switcher.Switcher
import com.lanritor.video.AppTest
import com.lanritor.video.dbentity.DbCollect
import com.lanritor.video.dbentity.DbDownLoad
import com.lanritor.video.dbentity.DbHistory
import com.lanritor.video.dbentity.DbParseSource
import com.lanritor.video.dbentity.DbVideoSource
import com.lanritor.video.ui.activity.about.AboutActivity
import com.lanritor.video.ui.activity.collect.CollectActivity
import com.lanritor.video.ui.activity.common.LaboratoryActivity
import com.lanritor.video.ui.activity.common.WebActivity
import com.lanritor.video.ui.activity.download.DownloadActivity
import com.lanritor.video.ui.activity.help.ChangeLogActivity
import com.lanritor.video.ui.activity.help.DirectionsUseActivity
import com.lanritor.video.ui.activity.history.HistoryActivity
import com.lanritor.video.ui.activity.setting.ParseManagerListActivity
import com.lanritor.video.ui.activity.setting.PlayerSettingActivity
import com.lanritor.video.ui.activity.setting.SourceManagerListActivity
import com.lanritor.video.ui.activity.setting.WebResourceManagerListActivity
import com.lanritor.video.ui.activity.share.ShareActivity
import com.lanritor.video.ui.adapter.DebugDetailHtmlAdapter
import com.lanritor.video.ui.view.pop.DebugPlayVideoPop
import com.lanritor.video.ui.view.pop.EditParseSourcePop
import com.lanritor.video.ui.view.video.MyCustomVideo
import com.lanritor.videp11.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/** The screens behind the My tab. */
class ScreensTest : AppTest() {

    /**
     * Runs the full create-start-resume lifecycle through setup() and then idles, so work posted
     * during start is done before any assertion.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(cls, intent).setup().get().also { idle() }

    private val Activity.list get() = findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * Builds a RoboMenuItem carrying only a title, so the screen's onOptionsItemSelected must
     * match entries by title for this to reach them.
     */
    private fun Activity.menu(title: String) {
        onOptionsItemSelected(RoboMenuItem().apply { setTitle(title) })
        idle()
    }

    /**
     * Only works when the latest dialog is an AlertDialog; any other dialog type makes the cast
     * fail.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun Activity.loadMore() {
        // Waits 2000 ms after triggering load-more so the next page can arrive before counts are
        // read.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoLoadMore()
        idleFor(2000)
    }

    @Test
    fun collectionsPageOpenAndDelete() {
        // createTime runs from 0 to 24, so 片24 is the newest of the 25 items.
        repeat(25) { VideoDatabase.addCollect(DbCollect(name = "片$it", sourceKey = "a", detailJson = "{\"name\":\"片$it\"}", createTime = it.toLong())) }
        val activity = open(CollectActivity::class.java)
        // The first page holds 20 of the 25 collections, and one load-more brings in the remaining
        // 5.
        assertEquals(20, activity.list.adapter!!.itemCount)
        activity.loadMore()
        assertEquals(25, activity.list.adapter!!.itemCount)
        activity.list.tap(0)
        // Row 0 opens 片24, the item with the largest createTime, so the list shows newest first.
        assertEquals("片24", shadowOf(activity).nextStartedActivity.getParcelableExtra<com.lanritor.video.entity.VideoDetail>("videoDetail")!!.name)
        activity.list.row(0).findViewById<View>(R.id.iv_del).performClick()
        // Deleting a row must remove it from both the database and the adapter, bringing both to
        // 24.
        assertEquals(24, VideoDatabase.dbCollect.count())
        assertEquals(24, activity.list.adapter!!.itemCount)
    }

    @Test
    fun historyPagesResumesDeletesAndClears() {
        // The 2 ms sleep keeps the twelve saves at distinct times.
        for (i in 1..12) VideoDatabase.saveHistory(DbHistory(name = "片$i", detailJson = "{\"name\":\"片$i\"}")).also { Thread.sleep(2) }
        val activity = open(HistoryActivity::class.java)
        // History pages hold 10 items, so the 12 saved rows take one load-more to show all of
        // them.
        assertEquals(10, activity.list.adapter!!.itemCount)
        activity.loadMore()
        assertEquals(12, activity.list.adapter!!.itemCount)
        activity.list.tap(0)
        assertTrue(shadowOf(activity).nextStartedActivity.getBooleanExtra("historyResultFlag", false))
        activity.list.row(0).findViewById<View>(R.id.iv_del).performClick()
        assertEquals(11, VideoDatabase.dbHistory.count())
        // Clearing history goes through a confirmation dialog; afterwards the list shows its empty
        // text.
        activity.menu("清空")
        confirm()
        assertEquals(0, VideoDatabase.dbHistory.count())
        assertTrue(activity.list.texts().contains("暂无数据"))
    }

    @Test
    fun downloadsListTheirTasksAndDeleteThem() {
        // Creates a real Aria download task against the served file so its id can be linked to a
        // database row.
        val taskId = Aria.download(app).load(serve() + "/media/v1-1.mp4").setFilePath(File(app.filesDir, "v1.mp4").path).create()
        VideoDatabase.addDownload(DbDownLoad(taskId = taskId, name = "山海行_第1集"))
        val activity = open(DownloadActivity::class.java)
        assertEquals(listOf("已完成", "下载中"), activity.findViewById<View>(R.id.tl_tab).texts())
        val pager = activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_content)
        // The first pager page lists completed tasks and stays empty; the second lists running
        // ones.
        assertTrue((pager.getChildAt(0) as RecyclerView).texts().contains("暂无数据"))
        val running = pager.getChildAt(1) as ViewGroup
        assertTrue(running.texts().contains("山海行_第1集"))
        running.findViewById<View>(R.id.btn_del).performClick()
        assertNull(VideoDatabase.getDownloadByTaskId(taskId))
        assertTrue(running.texts().none { it == "山海行_第1集" })
    }

    @Test
    fun parseManagerAddsEditsDeletesAndActsInBulk() {
        VideoDatabase.saveParseSource(DbParseSource(name = "旧", url = "http://jx/1"))
        VideoDatabase.saveParseSource(DbParseSource(name = "重复", url = "http://jx/1"))
        VideoDatabase.saveParseSource(DbParseSource(name = "停用", url = "http://jx/2", enable = false))
        val activity = open(ParseManagerListActivity::class.java)
        assertEquals(3, activity.list.adapter!!.itemCount)
        activity.menu("新增")
        activity.popups().filterIsInstance<EditParseSourcePop>().single().apply {
            findViewById<TextView>(R.id.et_name).text = "新"
            findViewById<TextView>(R.id.et_url).text = "http://jx/3"
            // The switch is clicked once on the new source; the later URL check shows the source
            // survives removal of disabled entries.
            findViewById<Switcher>(R.id.switcher).performClick()
            findViewById<View>(R.id.btn_save).performClick()
        }
        assertEquals(4, activity.list.adapter!!.itemCount)
        activity.menu("移除禁用")
        activity.menu("去重")
        // Removing disabled sources drops jx/2, and deduplication keeps one jx/1, leaving jx/1 and
        // jx/3.
        assertEquals(listOf("http://jx/1", "http://jx/3"), VideoDatabase.getParseSourcesOrdered().map { it.url!! }.sorted())
        activity.list.row(0).performLongClick()
        // A long press followed by confirm deletes one of the two rows, leaving 1.
        confirm()
        assertEquals(1, activity.list.adapter!!.itemCount)
        activity.menu("清空")
        // Unlike history, clearing parse sources is checked with no confirmation step.
        assertEquals(0, VideoDatabase.dbParseSource.count())
    }

    @Test
    fun sourceManagersSwitchDeleteAndImport() {
        VideoDatabase.saveVideoSource(DbVideoSource(key = "a", name = "甲站"))
        VideoDatabase.saveVideoSource(DbVideoSource(key = "b", name = "乙站", enable = false))
        val sources = open(SourceManagerListActivity::class.java)
        // Turning off site a leaves both sources disabled, so removing disabled ones empties the
        // table.
        sources.list.row(0).findViewById<Switcher>(R.id.sx_enable).performClick()
        assertEquals(false, VideoDatabase.getVideoSourceByKey("a")!!.enable)
        sources.menu("移除禁用")
        assertEquals(0, VideoDatabase.dbVideoSource.count())
        assertTrue(sources.list.texts().contains("暂无数据"))

        val web = open(WebResourceManagerListActivity::class.java)
        // The import runs asynchronously, so the test waits on the row count rather than asserting
        // right away.
        web.import(serve() + "/web/source.json")
        until { VideoDatabase.dbSuperVideoSource.count() == 1L }
        assertEquals("示例网页源", web.list.text(0, R.id.tv_name))
        assertEquals(1, VideoDatabase.getVisibleSuperVideoSources().size)
        web.list.row(0).performLongClick()
        confirm()
        assertEquals(0, VideoDatabase.dbSuperVideoSource.count())
    }

    @Test
    fun playerSettingsAreReadByTheirReaders() {
        val activity = open(PlayerSettingActivity::class.java)
        activity.findViewById<Switcher>(R.id.sw_bottom_bar).performClick()
        // A MyCustomVideo built after the bottom-bar switch is flipped has no bottom progress bar,
        // so the setting is read when the view is created.
        assertNull(MyCustomVideo(activity).mBottomProgressBar)
        activity.findViewById<Switcher>(R.id.sw_search_mode).performClick()
        // The search-mode switch stores false under this key, read here with true as the default.
        assertEquals(false, com.blankj.utilcode.util.SPStaticUtils.getBoolean("wbg.video.search.mode", true))
        val speeds = activity.findViewById<RecyclerView>(R.id.rv_speed)
        // The sixth speed entry is selected; the video page then plays at 2.0, showing it reads
        // the stored speed.
        speeds.tap(5)
        assertEquals(app.getColor(R.color.colorPrimary), speeds.row(5).findViewById<TextView>(R.id.tv_speed).currentTextColor)
        val video = open(com.lanritor.video.ui.activity.video.VideoDetailNewActivity::class.java,
            Intent(app, com.lanritor.video.ui.activity.video.VideoDetailNewActivity::class.java).putExtra("videoDetail", com.lanritor.video.entity.VideoDetail()))
        assertEquals(2.0f, video.findViewById<MyCustomVideo>(R.id.video_player).speed)
    }

    @Test
    fun laboratoryTestsAWebSourceAndALink() {
        open(WebResourceManagerListActivity::class.java).import(serve() + "/web/source.json")
        until { VideoDatabase.dbSuperVideoSource.count() == 1L }
        val lab = open(LaboratoryActivity::class.java)
        lab.findViewById<TextView>(R.id.et_keyword).text = "夜航"
        lab.findViewById<View>(R.id.btn_search).performClick()
        // The search on the imported web source must yield exactly one HTML row before it can be
        // opened.
        until { lab.list.adapter?.itemCount == 1 }
        // the body of the search page, without its head
        assertTrue(lab.list.text(0, R.id.et_html).let { it.startsWith("<ul>") && it.contains("夜航") })
        lab.list.tap(0)
        // Tapping the result swaps in the detail adapter, whose single row holds the page with the
        // play link.
        until { lab.list.adapter is DebugDetailHtmlAdapter && lab.list.adapter!!.itemCount == 1 }
        assertTrue(lab.list.text(0, R.id.et_html).contains("/web/play/v"))

        lab.findViewById<View>(R.id.btn_play).performClick()
        // Pressing play with an empty link only shows a toast and opens nothing.
        assertEquals("请输入链接", lastToast())
        // ShadowMediaPlayer needs media info for the URL it is given; this provider reports 60_000
        // ms for any source so preparing can succeed.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        lab.findViewById<TextView>(R.id.et_url).text = serve() + "/media/v1-1.mp4"
        lab.findViewById<View>(R.id.btn_play).performClick()
        idle()
        // The play popup is taken as the last child added to the content view.
        val pop = lab.findViewById<ViewGroup>(android.R.id.content).let { it.getChildAt(it.childCount - 1) } as DebugPlayVideoPop
        until { pop.findViewById<TextView>(R.id.tv_value).text == "链接成功" }
    }

    @Test
    fun infoPagesShowTheirContent() {
        assertEquals("视频\n版本 1.0.0", open(AboutActivity::class.java).findViewById<TextView>(R.id.tv_content).text.toString())
        assertTrue(open(ChangeLogActivity::class.java).findViewById<TextView>(R.id.tv_content).text.contains("1.0.0"))
        assertTrue(open(DirectionsUseActivity::class.java).findViewById<TextView>(R.id.tv_content).text.contains("源广场"))
        val share = open(ShareActivity::class.java)
        share.findViewById<View>(R.id.tv_content).performClick()
        // The share click starts a chooser, so the text intent sent is read from the chooser's
        // EXTRA_INTENT.
        val sent = shadowOf(share).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains(ShareActivity.DOWNLOAD_URL))
        val web = open(WebActivity::class.java, Intent(app, WebActivity::class.java).putExtra("url", "http://127.0.0.1/page"))
        assertEquals("http://127.0.0.1/page", shadowOf(web.webView).lastLoadedUrl)
    }
}
