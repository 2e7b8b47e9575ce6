/*
 * Drives VideoDetailNewActivity end to end under Robolectric. Each test opens the activity with a
 * VideoDetail extra and waits until the player reports a given media URL in the playing state. It
 * then presses controls or popup rows and checks what plays next, what VideoDatabase holds, or
 * which toast appeared. Playback rests on ShadowMediaPlayer, and media paths such as
 * /media/v7-1.mp4 are matched against the URL returned by serve(). The @Before method clears
 * sticky EventBus events, and some tests inspect global singletons (GSYVideoManager, Aria,
 * SPStaticUtils) directly.
 */
package com.lanritor.video.ui.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.database.VideoDatabase
import com.arialyy.aria.core.Aria
import com.blankj.utilcode.util.SPStaticUtils
import com.lanritor.video.AppTest
import com.lanritor.video.entity.EmitSearchData
import com.lanritor.video.entity.VideoDetail
import com.lanritor.video.ui.activity.download.DownloadActivity
import com.lanritor.video.ui.activity.setting.PlayerSettingActivity
import com.lanritor.video.ui.activity.video.VideoDetailNewActivity
import com.lanritor.video.ui.view.pop.CommentBottomPop
import com.lanritor.video.ui.view.pop.SearchCommentPop
import com.lanritor.video.ui.view.pop.SelDownLoadPop
import com.lanritor.video.ui.view.pop.SelPartBottomPop
import com.lanritor.video.ui.view.pop.SelSourcePop
import com.lanritor.video.ui.view.pop.SelVideoSpeedPop
import com.lanritor.video.ui.view.video.MyCustomVideo
import com.lanritor.videp11.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import floatmode.FloatMode
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.IOException

class VideoDetailTest : AppTest() {
    /**
     * Root URL from serve(), needed wherever a test must name the exact absolute media URL, as in
     * "$base/media/v7-2.mp4".
     */
    private lateinit var base: String

    @Before
    fun playableMedia() {
        // MediaInfo(60_000, 0) gives every data source a 60 000 ms duration and no preparation
        // delay. Playback therefore starts at once and outlasts the 2–3 s progress checks.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        subscribe("main")
        base = serve()
        // The source test posts an EmitSearchData sticky event that the activity reads when it
        // opens. Clearing here keeps that list from reaching later tests.
        EventBus.getDefault().removeAllStickyEvents()
    }

    /**
     * Returns the controller after setup(), so the activity is already resumed. Callers use get()
     * for the activity, or keep the controller to drive pause/stop/destroy themselves.
     */
    private fun open(video: VideoDetail, history: Boolean = false) = Robolectric.buildActivity(
        VideoDetailNewActivity::class.java,
        Intent(app, VideoDetailNewActivity::class.java).putExtra("videoDetail", video).putExtra("historyResultFlag", history)
    ).setup()

    /**
     * Requires both a URL suffix match and CURRENT_STATE_PLAYING. The suffix match lets callers
     * pass either "v7-1.mp4" or a full "$base/..." URL.
     */
    private fun VideoDetailNewActivity.playing(url: String) = until {
        playingUrl.endsWith(url) && findViewById<GSYVideoPlayer>(R.id.video_player).currentState == GSYVideoPlayer.CURRENT_STATE_PLAYING
    }

    /**
     * Collect and history lookups below key on this name "长街" and sourceKey "site_a".
     */
    private val street = VideoDetail(id = "7", name = "长街", sourceKey = "site_a", status = "全30集", year = "2022")

    @Test
    fun aResultPlaysItsFirstPartAndThePartControlsChangeIt() {
        val activity = open(street).get()
        activity.playing("/media/v7-1.mp4")
        assertEquals("长街", activity.findViewById<TextView>(R.id.tv_name).text.toString())
        // no skip times stored: none are skipped
        assertEquals(0, activity.findViewById<MyCustomVideo>(R.id.video_player).startSkip)
        // Moving from part 1 to the next part should switch playback to v7-2.
        activity.findViewById<View>(R.id.iv_next).performClick()
        activity.playing("/media/v7-2.mp4")
        activity.findViewById<View>(R.id.tv_sel_part).performClick()
        idle()
        // Row indexes are zero-based, so tapping row 2 in the part popup selects part 3 and
        // expects v7-3.mp4.
        activity.popups().filterIsInstance<SelPartBottomPop>().single().findViewById<RecyclerView>(R.id.recycler_view).tap(2)
        activity.playing("/media/v7-3.mp4")
    }

    @Test
    fun theSourcePopupSwitchesToAnotherResult() {
        // Posted before open so the activity finds both results on creation. Row 0 matches the
        // opened video's site_a, and row 1 is the same title on site_b.
        EventBus.getDefault().postSticky(EmitSearchData(2, mutableListOf(street.copy(sourceName = "甲站"), street.copy(sourceKey = "site_b", sourceName = "乙站"))))
        val activity = open(street).get()
        activity.playing("v7-1.mp4")
        activity.findViewById<View>(R.id.tv_source).performClick()
        idle()
        val list = activity.popups().filterIsInstance<SelSourcePop>().single().findViewById<RecyclerView>(R.id.recycler_view)
        // The check mark sits on row 0 because that row's sourceKey equals the current video's.
        assertEquals(View.VISIBLE, list.row(0).findViewById<View>(R.id.iv_check).visibility)
        list.tap(1)
        // Both sources serve a file ending in v7-1.mp4. The playing check alone would already pass
        // on the old source, so the test first waits for sourceKey to change.
        until { activity.videoDetail.sourceKey == "site_b" }
        activity.playing("v7-1.mp4")
    }

    @Test
    fun aPageUrlPlaysAfterParsingAndAFailingUrlIsRecorded() {
        // Any prepare of this exact absolute URL now throws, so part 2 cannot play.
        ShadowMediaPlayer.addException(DataSource.toDataSource("$base/media/v7-2.mp4"), IOException("dead"))
        val activity = open(street).get()
        activity.playing("v7-1.mp4")
        // Line index 2 is expected to end up playing part 1 at its full $base URL, which the test
        // name ties to parsing.
        activity.findViewById<RecyclerView>(R.id.rv_line).tap(2)
        activity.playing("$base/media/v7-1.mp4")
        // Part 2's URL carries the registered IOException. The activity is expected to store it as
        // an error URL and toast "解析失败".
        activity.findViewById<RecyclerView>(R.id.rv_part).tap(1)
        until { VideoDatabase.containsErrorPlayUrl("$base/media/v7-2.mp4") }
        until { lastToast() == "解析失败" }
    }

    @Test
    fun collectHistoryAndTracelessBrowsing() {
        val controller = open(street)
        val activity = controller.get()
        activity.playing("v7-1.mp4")
        val collect = activity.findViewById<TextView>(R.id.tv_collect)
        // Each click toggles the collect: the first stores a row keyed by name and sourceKey, the
        // second removes it.
        collect.performClick()
        assertEquals("已收藏", collect.text.toString())
        assertNotNull(VideoDatabase.getCollect("长街", "site_a"))
        collect.performClick()
        assertNull(VideoDatabase.getCollect("长街", "site_a"))

        activity.findViewById<View>(R.id.iv_next).performClick()
        activity.playing("v7-2.mp4")
        // Advances the clock 3000 ms while part 2 plays. The check below only asks for at least
        // 2000 ms of saved progress.
        idleFor(3000)
        // History is read only after destroy, so whatever the activity writes during teardown is
        // included.
        controller.pause().stop().destroy()
        val history = VideoDatabase.findHistoryByName("长街")!!
        assertEquals("第2集", history.part)
        assertTrue(history.progress!! >= 2000)

        // historyResultFlag=true should resume part 2 at or past the saved progress instead of
        // starting at part 1.
        val again = open(street, history = true).get()
        again.playing("v7-2.mp4")
        assertTrue(again.findViewById<GSYVideoPlayer>(R.id.video_player).currentPositionWhenPlaying >= history.progress!!)

        VideoDatabase.clearHistory()
        SPStaticUtils.put("wbg.video.browse.traceless", true)
        // With the traceless flag set, 2 s of play followed by a pause must leave the history
        // table empty. It was cleared just before, so any row would come from this run.
        open(street).apply { get().playing("v7-1.mp4"); idleFor(2000) }.pause()
        assertNull(VideoDatabase.getLatestHistory())
    }

    @Test
    fun downloadedPartsFinishListUnderDoneAndOpen() {
        val activity = open(street).get()
        activity.playing("v7-1.mp4")
        // Opens the download popup, taps the given zero-based rows, presses download, and idles so
        // the popup's work runs.
        fun download(vararg parts: Int) {
            activity.findViewById<View>(R.id.tv_download).performClick()
            idle()
            val pop = activity.popups().filterIsInstance<SelDownLoadPop>().single()
            pop.findViewById<RecyclerView>(R.id.recycler_view).apply { parts.forEach { tap(it) } }
            pop.findViewById<View>(R.id.btn_download).performClick()
            idle()
        }
        // Rows 0 and 1 queue parts 1 and 2 from the first (.mp4) line.
        download(0, 1)
        // the .m3u8 line's third part
        activity.findViewById<RecyclerView>(R.id.rv_line).tap(1)
        activity.playing("v7-1.m3u8")
        download(2)
        val downloads = VideoDatabase.getDownloads()
        // Download names are "<title>_<part>" without extension. Finished files add the line's
        // extension, .mp4 or .ts (see below).
        assertEquals(setOf("长街_第1集", "长街_第2集", "长街_第3集"), downloads.map { it.name }.toSet())
        // Aria keeps its tasks across tests: these are looked up by their ids
        until { downloads.all { Aria.download(activity).getDownloadEntity(it.taskId!!).isComplete } }
        // A freshly built DownloadActivity. The first child of vp_content is taken as the
        // completed-downloads list.
        val screen = Robolectric.buildActivity(DownloadActivity::class.java).setup().get()
        idle()
        val done = screen.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_content).getChildAt(0) as RecyclerView
        assertTrue(done.texts().containsAll(listOf("长街_第1集.mp4", "长街_第2集.mp4", "长街_第3集.ts")))
        done.tapText("长街_第1集.mp4")
        val view = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("content", view.data!!.scheme)
        assertEquals("video/*", view.type)
    }

    @Test
    fun fullscreenPlaysOnWithItsControlsAndBackLeavesIt() {
        val activity = open(street).get()
        activity.playing("v7-1.mp4")
        val page = activity.pagePlayer
        // Fullscreen swaps in a separate MyCustomVideo as currentPlayer. The speed and skip
        // controls are checked on that instance, not on the page player.
        page.findViewById<View>(R.id.fullscreen).performClick()
        idle()
        val full = page.currentPlayer as MyCustomVideo
        assertTrue(full.isIfCurrentIsFullscreen && full.isShown && full.tv_speed.isShown && full.iv_skip.isShown)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        full.tv_speed.performClick()
        idle()
        // Speed rows are chosen by their label text, so "2.0x" selects a 2f speed.
        activity.popups().filterIsInstance<SelVideoSpeedPop>().single().findViewById<RecyclerView>(R.id.rv_speed).tapText("2.0x")
        assertEquals(2f, full.speed)
        // Back in fullscreen must leave fullscreen without finishing the activity. The fullscreen
        // view is detached and control returns to the page player, which keeps the 2x speed.
        activity.onBackPressed()
        idle()
        assertTrue(!activity.isFinishing && page.currentPlayer == page && full.parent == null)
        assertEquals(2f, page.speed)
        activity.playing("v7-1.mp4")
        // GSYVideoManager's listener must point back at the page player, or playback callbacks
        // would go to the detached fullscreen view.
        assertEquals(page, GSYVideoManager.instance().listener())
    }

    @Test
    fun theSmallWindowKeepsPlayingAndComesBack() {
        SPStaticUtils.put(PlayerSettingActivity.FLOAT_MODE, FloatMode.IN_APP.name)
        // Finds a view by content description. It yields null when there are zero matches, and
        // also when there are several.
        fun View.find(description: String) = ArrayList<View>().also { findViewsWithText(it, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.singleOrNull()
        val activity = open(street).get()
        activity.playing("v7-1.mp4")
        activity.pagePlayer.iv_small_window.performClick()
        // The small window is a different MyCustomVideo that takes over as the manager's listener,
        // still on v7-1.mp4 and still playing.
        val small = GSYVideoManager.instance().listener() as MyCustomVideo
        assertTrue(small != activity.pagePlayer && small.mUrl.endsWith("v7-1.mp4") && small.currentState == GSYVideoPlayer.CURRENT_STATE_PLAYING)
        // Tapping the "小窗" view brings playback back to the page player and removes the window.
        activity.window.decorView.find("小窗")!!.performClick()
        idle()
        assertEquals(activity.pagePlayer, GSYVideoManager.instance().listener())
        assertNull(activity.window.decorView.find("小窗"))
        activity.playing("v7-1.mp4")

        // With this flag set, leaving the detail page with back should move the video into a small
        // window over MainActivity; main's pause/resume lets it show there.
        SPStaticUtils.put("wbg.video.float.video", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity.onBackPressed()
        main.pause().resume()
        idle()
        assertTrue(activity.isFinishing)
        assertNotNull(main.get().window.decorView.find("小窗"))
        assertTrue((GSYVideoManager.instance().listener() as MyCustomVideo).mUrl.endsWith("v7-1.mp4"))
        main.get().window.decorView.find("关闭")!!.performClick()
        assertNull(main.get().window.decorView.find("小窗"))
        // After "关闭" the window is gone and the manager's duration reads 0.
        assertEquals(0L, GSYVideoManager.instance().duration)
    }

    @Test
    fun commentsLoadForTheTitle() {
        // A second title (id 1) whose media path is v1-1.mp4.
        val activity = open(VideoDetail(id = "1", name = "山海行", sourceKey = "site_a")).get()
        activity.playing("v1-1.mp4")
        // 山海行 (the first title found) has its own comments, 山海行2 none
        val shown = (0..1).map { row ->
            activity.findViewById<View>(R.id.tv_comment).performClick()
            val titles = activity.popups().filterIsInstance<SearchCommentPop>().single().findViewById<RecyclerView>(R.id.recycler_view)
            until { titles.adapter!!.itemCount == 2 }
            titles.tap(row)
            until { activity.popups().any { it is CommentBottomPop } }
            val comments = activity.popups().filterIsInstance<CommentBottomPop>().single()
            comments.adapter.data.map { it.name }.also { comments.dismiss() }
        }
        assertEquals(listOf("影迷甲", "影迷乙"), shown[0])
        assertEquals(emptyList<String>(), shown[1])
    }
}
