package com.lanritor.video.ui.view.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.lanritor.video.ui.activity.setting.PlayerSettingActivity
import com.lanritor.video.ui.activity.video.VideoDetailNewActivity
import com.lanritor.videp11.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import floatmode.FloatMode

/**
 * The small window (小窗播放): the detail page's video going on in the player's small copy
 * (cloneSmallVideo), where 小窗模式 says: 应用内小窗 a box in a corner over the app's current page,
 * 系统悬浮窗 a window over other apps. Tapping it brings the page back with the video; its close
 * mark stops the video.
 */
object SmallVideoWindow : Utils.ActivityLifecycleCallbacks() {
    /** The video in the small window, until a page takes it back. */
    var video: MyCustomVideo? = null
        private set
    private var box: FrameLayout? = null
    private var page: VideoDetailNewActivity? = null

    fun show(page: VideoDetailNewActivity, player: MyCustomVideo) {
        close(false)
        this.page = page
        val small = player.cloneSmallVideo().also { video = it }
        small.playSmallVideo()
        val size = SizeUtils.dp2px(24f)
        box = FrameLayout(page).apply {
            addView(small)
            addView(View(context).apply { contentDescription = "小窗"; setOnClickListener { back() } })
            addView(ImageView(context).apply { contentDescription = "关闭"; setImageResource(R.drawable.ic_close); setOnClickListener { close(true) } }, FrameLayout.LayoutParams(size, size, Gravity.END))
        }
        val overApps = SPStaticUtils.getString(PlayerSettingActivity.FLOAT_MODE) == FloatMode.SYSTEM.name
        if (overApps && Settings.canDrawOverlays(page)) {
            val params = WindowManager.LayoutParams(width(), width() * 9 / 16, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT).apply { gravity = Gravity.BOTTOM or Gravity.END }
            windowManager().addView(box, params)
            return
        }
        if (overApps) page.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + page.packageName)))
        ActivityUtils.addActivityLifecycleCallbacks(this)
        onActivityResumed(page)
    }

    /** The in-app box goes over each page the user goes to. */
    override fun onActivityResumed(activity: Activity) {
        val b = box ?: return
        (b.parent as? ViewGroup)?.removeView(b)
        activity.findViewById<ViewGroup>(android.R.id.content).addView(b, FrameLayout.LayoutParams(width(), width() * 9 / 16, Gravity.BOTTOM or Gravity.END))
    }

    /** Removes the window; stop ends the video too. */
    fun close(stop: Boolean) {
        val b = box ?: return
        ActivityUtils.removeActivityLifecycleCallbacks(this)
        if (b.parent is ViewGroup) (b.parent as ViewGroup).removeView(b) else windowManager().removeView(b)
        box = null
        if (stop) {
            video = null
            GSYVideoManager.releaseAllVideos()
        }
    }

    /** The page the video came from takes it back; a page that is gone is opened again and takes it when it plays the same url. */
    private fun back() {
        val from = page ?: return
        close(false)
        if (!from.isDestroyed) {
            takeBack(from.pagePlayer)
            if (ActivityUtils.getTopActivity() != from) from.startActivity(Intent(from, from.javaClass).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
        } else {
            Utils.getApp().startActivity(Intent(Utils.getApp(), VideoDetailNewActivity::class.java).putExtra("videoDetail", from.videoDetail)
                .putExtra("historyResultFlag", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /** The small window's video goes on full size in this player, if it plays the url that the player is set to. */
    fun takeBack(player: MyCustomVideo): Boolean {
        val small = video ?: return false
        if (small.mUrl != player.mUrl || GSYVideoManager.instance().listener() != small) return false
        close(false)
        video = null
        player.mCurrentState = small.currentState
        player.backToNormalVideo()
        return true
    }

    private fun width() = SizeUtils.dp2px(200f)

    private fun windowManager() = Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager
}
