/*
 * Drives the main activity through the whole app start: the four bottom tabs, the update,
 * announcement and help popups, the version check against a dead server, the continue-watching row
 * with its double back press, and the reload of stored subscriptions. Each test seeds the database
 * or the served files first, then starts the app and waits on toasts, popups or loader state. The
 * announcement test starts the app twice, and the subscription test relies on loaders keyed by jar
 * path.
 */
package com.lanritor.video.ui.activity

import android.view.KeyEvent
import android.widget.TextView
import app.database.VideoDatabase
import com.blankj.utilcode.util.GsonUtils
import com.lanritor.video.AppTest
import com.lanritor.video.dbentity.DbHistory
import com.lanritor.video.dbentity.DbTvBox
import com.lanritor.video.dbentity.DbVideoSource
import com.lanritor.video.entity.VideoDetail
import com.lanritor.video.ui.activity.video.VideoDetailNewActivity
import com.lanritor.video.ui.view.pop.AnnouncementPop
import com.lanritor.video.ui.view.pop.MarkDownPop
import com.lanritor.video.ui.view.pop.UpdateVersionPop
import com.lanritor.videp11.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import repository.CategoryRepository
import subscribe.SourceLoader
import java.io.File

class MainActivityTest : AppTest() {

    @Test
    fun firstStartShowsTabsHelpUpdateAndTheAnnouncementOncePerDay() {
        val activity = startApp()
        val tabs = activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tl_tablayout)
        assertEquals(listOf("首页", "发现", "源广场", "我的"), (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as TextView).text })
        // The update and announcement popups appear asynchronously, so the test waits for both
        // before letting more time pass for the help popup.
        until { activity.popups().any { it is UpdateVersionPop } && activity.popups().any { it is AnnouncementPop } }
        idleFor(1200)
        assertTrue(activity.popups().any { it is MarkDownPop })
        activity.finish()
        // A second start on the same day must still check the version but show neither the
        // announcement nor the help text.
        val again = startApp()
        until { again.popups().any { it is UpdateVersionPop } }
        assertTrue(again.popups().none { it is AnnouncementPop || it is MarkDownPop })
    }

    @Test
    fun anUnreachableServerFailsTheVersionCheck() {
        // Port 1 on the loopback address has nothing listening, so the version request fails and
        // the failure toast is the only expected outcome.
        startApp(serverUrl = "http://127.0.0.1:1")
        until { lastToast() == "版本检查失败" }
    }

    @Test
    fun continueWatchingOpensTheLastVideoAndBackTwiceExits() {
        val video = VideoDetail(id = "7", name = "长街", sourceKey = "site_a")
        // A progress of 65_000 ms is 65 seconds, which the row formats as 01:05 after the name and
        // part.
        VideoDatabase.saveHistory(DbHistory(name = "长街", part = "第2集", progress = 65_000, detailJson = GsonUtils.toJson(video)))
        val activity = startApp()
        assertEquals("上次观看[长街_第2集]至01:05", activity.findViewById<TextView>(R.id.tv_last_watch).text.toString())
        activity.findViewById<TextView>(R.id.tv_continue_play).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideoDetailNewActivity::class.java.name, started.component!!.className)
        assertEquals("长街", started.getParcelableExtra<VideoDetail>("videoDetail")!!.name)
        assertTrue(started.getBooleanExtra("historyResultFlag", false))
        // The first back press only shows a toast and leaves the activity running; the second,
        // sent with the same event, finishes it.
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        idle()
        assertEquals("再按一次退出视频", lastToast())
        assertTrue(!activity.isFinishing)
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun enabledSubscriptionsAreLoadedOrSubscribedAgain() {
        val base = serve()
        // spider.jar gets the bytes of a file found relative to the stubs.data property, and the
        // backup subscription records that file as its filePath.
        val jar = File(app.filesDir, "spider.jar").apply { writeBytes(File(System.getProperty("stubs.data")).resolve("../../../pom.xml").readBytes()) }
        VideoDatabase.upsertTvBox(DbTvBox(url = "$base/tvbox/backup.json", name = "spider.jar", filePath = jar.path))
        VideoDatabase.upsertTvBox(DbTvBox(url = "$base/tvbox/main.json"))
        // a site whose jar was downloaded before loads its stored copy, not a new download
        val copy = File(app.filesDir, "site.jar").apply { writeBytes(jar.readBytes()) }
        // jarUrl already points at a local copy, so the loader is expected under that path rather
        // than the served jar URL.
        VideoDatabase.saveVideoSource(DbVideoSource(key = "site_j", type = 1, jar = "$base/jar/j.jar", jarUrl = copy.path))
        startApp()
        // the newer subscription may load first (by create time), so wait for both
        until { VideoDatabase.getVideoSourceByKey("site_a") != null && SourceLoader.loaders.containsKey(jar.path) }
        assertTrue(SourceLoader.loaders.containsKey(copy.path))
    }
}
