/*
 * Exercises MyCustomVideo directly in a bare host activity under a plain Application.
 * ShadowMediaPlayer is given a 60 000 ms media info for one fixed URL, which lets startPlayLogic
 * reach the playing state. One test checks the debug popup's error text for a URL with no media
 * info. The other walks the control bar through seeking, speed, aspect ratio, skip, and long-press
 * fast-forward under two player managers.
 */
package com.lanritor.video.ui.view

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanritor.video.AppTest
import com.lanritor.video.ui.view.pop.DebugPlayVideoPop
import com.lanritor.video.ui.view.video.MyCustomVideo
import com.lanritor.videp11.R
import com.lxj.xpopup.core.BasePopupView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import java.time.Duration

@Config(application = Application::class)
class PlayerTest : AppTest() {
    /**
     * The only data source registered by playable(); it must be registered before startPlayLogic.
     */
    private val url = "http://127.0.0.1:18090/media/v1-1.mp4"

    private fun playable() = ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(60_000, 0))

    @Test
    fun debugPopupSaysAPlayError() {
        val activity = host()
        // This URL is never registered with ShadowMediaPlayer, so the popup is expected to report
        // "播放错误".
        val bad = DebugPlayVideoPop(activity, "http://127.0.0.1:1/none.mp4").showIn(activity)
        assertEquals("播放错误", bad.findViewById<TextView>(R.id.tv_value).text.toString())
    }

    /**
     * Takes the content view's last child as the most recently shown popup. The cast throws if
     * that child is not a BasePopupView.
     */
    private fun popup(activity: android.app.Activity): BasePopupView {
        val content = activity.findViewById<android.view.ViewGroup>(android.R.id.content)
        return content.getChildAt(content.childCount - 1) as BasePopupView
    }

    @Test
    fun playerControlsSeekChangeSpeedRatioSkipAndLongPress() {
        playable()
        val activity = host()
        val video = MyCustomVideo(activity)
        activity.setContentView(video)
        video.setUp(url, false, "山海行")
        video.startPlayLogic()
        idle()
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, video.currentState)

        video.seekTo(9_000)
        idle()
        // From 9 000 ms, going back 15 s would reach −6 000 ms; the expected 0 means the seek
        // stops at the start.
        video.findViewById<View>(R.id.iv_back15).performClick()
        idle()
        assertEquals(0L, video.currentPositionWhenPlaying)
        video.seekTo(50_000)
        idle()
        // From 50 000 ms, going forward 15 s would pass the 60 000 ms end; the expected position
        // is 58 000 ms.
        video.findViewById<View>(R.id.iv_fast15).performClick()
        idle()
        assertEquals(58_000L, video.currentPositionWhenPlaying)

        video.findViewById<View>(R.id.tv_speed).performClick()
        idle()
        // Row 5 of the speed list is 2.0x, which is also written to the tv_speed label.
        popup(activity).findViewById<RecyclerView>(R.id.rv_speed).tap(5)
        assertEquals(2.0f, video.speed)
        assertEquals("2.0x", video.findViewById<TextView>(R.id.tv_speed).text.toString())

        video.findViewById<View>(R.id.tv_proportion).performClick()
        idle()
        // Row 2 of the ratio list selects 4:3, which sets the global GSYVideoType show type.
        popup(activity).findViewById<RecyclerView>(R.id.recycler_view).tap(2)
        assertEquals(GSYVideoType.SCREEN_TYPE_4_3, GSYVideoType.getShowType())
        assertEquals("比例:4:3", video.findViewById<TextView>(R.id.tv_proportion).text.toString())

        var startSkip = -1
        // -1 marks "not reported". The skip value arrives only when the start bar's
        // stopTrackingTouch fires.
        video.startSkipChange { startSkip = it }
        video.findViewById<View>(R.id.iv_skip).performClick()
        idle()
        val bar = popup(activity).findViewById<android.widget.SeekBar>(R.id.seek_bar_start)
        bar.progress = 80
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        assertEquals(80, startSkip)
        popup(activity).dismiss()

        // The long-press speed depends on the active manager: 3x with Exo2PlayerManager, 2x with
        // IjkPlayerManager.
        for ((manager, fast) in listOf(Exo2PlayerManager::class.java to 3f, IjkPlayerManager::class.java to 2f)) {
            PlayerFactory.setPlayManager(manager)
            val surface = video.findViewById<View>(R.id.surface_container)
            val down = SystemClock.uptimeMillis()
            surface.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
            // Idles 100 ms past the system long-press timeout so the long-press action runs before
            // the speed is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
            assertEquals(fast, video.speed)
            assertEquals("${fast}x", video.findViewById<TextView>(R.id.tv_fast_forward).text.toString())
            surface.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10f, 10f, 0))
            // Releasing restores 2.0x, the speed picked earlier, not a default of 1.
            assertEquals(2.0f, video.speed)
        }
        GSYVideoManager.releaseAllVideos()
    }
}
