/*
 * Plays a single link in a bottom popup so it can be checked, showing the link and a status line
 * that follows the player's state. onCreate hides the full-screen controls, hooks up the state
 * listener, then sets up and starts playback of playUrl. dismiss clears the player's callback and
 * releases both this player and everything still held by GSYVideoManager.
 */
package com.lanritor.video.ui.view.pop

import android.annotation.SuppressLint
import android.content.Context
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lxj.xpopup.core.BottomPopupView
import com.lanritor.video.databinding.PopDebugPlayVideoBinding
import com.lanritor.videp11.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer

/***
 * 用于播放和测试直链
 */
@SuppressLint("ViewConstructor")
class DebugPlayVideoPop(context: Context, var playUrl: String) : BottomPopupView(context) {
    private val mViewBinding by viewBinding(PopDebugPlayVideoBinding::bind, R.id.pop_root)

    override fun onCreate() {
        super.onCreate()
        mViewBinding.close.setOnClickListener { view ->
            // 关闭弹窗
            dismiss()
        }
        mViewBinding.ivmTempPlayer.hideFullScreenUi()
        mViewBinding.ivmTempPlayer.setGSYStateUiListener {
            // Only these three states change the text; any other state leaves the previous text in
            // place.
            when (it) {
                GSYVideoPlayer.CURRENT_STATE_ERROR -> {
                    mViewBinding.tvValue.text = "播放错误"
                }

                GSYVideoPlayer.CURRENT_STATE_PREPAREING -> {
                    mViewBinding.tvValue.text = "正在链接"
                }

                GSYVideoPlayer.CURRENT_STATE_PLAYING -> {
                    mViewBinding.tvValue.text = "链接成功"
                }
            }

        }

        // The title is left empty, and setup comes before startPlayLogic so that the player has a
        // source when playback begins.
        mViewBinding.ivmTempPlayer.setUp(playUrl, false, "")
        mViewBinding.ivmTempPlayer.startPlayLogic()
        // Shows the full link being tested, so the status text above can be matched against it.
        mViewBinding.text.text= "播放链接:$playUrl"
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_debug_play_video
    }

    override fun dismiss() {
        super.dismiss()
        // The callback is set to null before this player is released. releaseAllVideos then frees
        // whatever the global GSYVideoManager still holds.
        mViewBinding.ivmTempPlayer.setVideoAllCallBack(null)
        mViewBinding.ivmTempPlayer.release()
        GSYVideoManager.releaseAllVideos()
    }
}
