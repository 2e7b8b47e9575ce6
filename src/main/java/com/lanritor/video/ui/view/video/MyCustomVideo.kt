/*
 * Extends the GSY standard player with a custom layout whose extra controls are looked up in init
 * and wired to callback properties, each defaulting to a no-op object until the host replaces it.
 * Touch input passes through onTouch and a GestureDetector that is created in a post after init. A
 * long press raises the speed and pulses two icons; ACTION_UP, ACTION_CANCEL or cancleLongPress
 * restores the saved speed. The skip, proportion and speed popups are right-side XPopups that
 * write back to the player or to callbacks. needDestroy and the small-video methods let playback
 * move between views without a full teardown.
 */
package com.lanritor.video.ui.view.video

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.annotation.Keep

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.lanritor.video.entity.ShowType
import com.lanritor.video.ui.view.pop.SelShowTypePop
import com.lanritor.video.ui.view.pop.SelVideoSkipPop
import com.lanritor.video.ui.view.pop.SelVideoSpeedPop
import com.lanritor.videp11.R

import java.text.SimpleDateFormat
import java.util.Locale

import render.RenderView

import helper.EmptyStateHelper

import ext.hide
import ext.hideInvisible
import ext.setThrottledClick
import ext.show

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

@Keep
class MyCustomVideo : StandardGSYVideoPlayer {
    /**
     * View references filled by findViewById in init; init returns before assigning them in edit
     * mode, so any access there throws UninitializedPropertyAccessException.
     */
    lateinit var current: TextView
    lateinit var iv_back15: ImageView
    lateinit var iv_fast1: ImageView
    lateinit var iv_fast15: ImageView
    lateinit var iv_fast2: ImageView
    lateinit var iv_for_screen: ImageView
    lateinit var iv_next: ImageView
    lateinit var iv_pop_source: ImageView
    lateinit var iv_skip: ImageView
    lateinit var iv_small_window: ImageView
    lateinit var layout_top: RelativeLayout
    lateinit var ll_fast_forward: LinearLayout
    /**
     * Set by GestureListener.onLongPress and cleared by onTouch on ACTION_UP or ACTION_CANCEL, or
     * by cancleLongPress; while it is true, onTouch skips the base handling.
     */
    var longPressIng = false
    lateinit var rl_battery: RelativeLayout
    lateinit var rl_bottom_horizontal: RelativeLayout
    /**
     * Seek bar progress captured in onStartTrackingTouch; onProgressChanged subtracts it to get
     * the drag delta.
     */
    var seekStart = 0
    lateinit var tv_battery: TextView
    lateinit var tv_fast_forward: TextView
    lateinit var tv_proportion: TextView
    lateinit var tv_sel_part: TextView
    lateinit var tv_speed: TextView
    lateinit var tv_sys_time: TextView

    /**
     * Host callbacks start as no-op objects, so click handlers can invoke them without null
     * checks.
     */
    var nextPartClick: () -> Unit = NextPartClickNoOp
    var partClick: () -> Unit = PartClickNoOp
    var popSourceClick: () -> Unit = PopSourceClickNoOp
    var startSkipChange: (Int) -> Unit = StartSkipChangeNoOp
    var endSkipChange: (Int) -> Unit = EndSkipChangeNoOp
    var smallVideoClick: () -> Unit = SmallVideoClickNoOp

    /**
     * Stored only to seed the skip popup's range; changes made in the popup are reported through
     * the callbacks and are not written back here.
     */
    var startSkip = 0
    var endSkip = 0
    private var isLinkScroll = false
    /**
     * Speed saved when a long press starts and restored when it ends.
     */
    var longPressBeforeSpeed = 1.0f
    /**
     * The two alpha animators of the current long press, kept so the press end can cancel them.
     */
    var fastAnimators = listOf<ObjectAnimator>()
    var showDragSeekShowDialog = true

    /**
     * When false, the next onSurfaceDestroyed only releases the surface, then resets this to true,
     * so a single destruction is skipped.
     */
    var needDestroy = true
    /**
     * Builds a new player from mContext and copies this player's parameters into it through the
     * base cloneParams.
     */
    fun cloneSmallVideo(): MyCustomVideo {
        return MyCustomVideo(mContext).apply {
            this@MyCustomVideo.cloneParams(this@MyCustomVideo, this)
        }
    }

    /**
     * 分辨率
     */
    val resolution: String
        get() = "${resolutionWidth}x$resolutionHeight"

    /**
     * 分辨率宽度
     */
    val resolutionWidth: Int
        get() = currentVideoWidth

    val resolutionHeight: Int
        get() = currentVideoHeight

    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * The base class inflates this layout, so every id looked up in init must exist in it.
     */
    override fun getLayoutId(): Int {
        return R.layout.video_custom_vertical
    }

    fun setVideoPartClick(partClick: () -> Unit) {
        this.partClick = partClick
    }

    fun setVideoPopSourceClick(popSourceClick: () -> Unit) {
        this.popSourceClick = popSourceClick
    }

    fun setVideoNextPartClick(nextPartClick: () -> Unit) {
        this.nextPartClick = nextPartClick
    }

    fun setVideoSmallVideoClick(smallVideoClick: () -> Unit) {
        this.smallVideoClick = smallVideoClick
    }

    //隐藏底部
    fun hideBottomDetail() {
        rl_bottom_horizontal.hide()
    }

    //显示底部
    fun showBottomDetail() {
        rl_bottom_horizontal.show()
    }

    fun showTimeUi() {
        tv_sys_time.show()
    }

    fun hideTimeUi() {
        tv_sys_time.hide()
    }

    fun showBatteryUi() {
        rl_battery.show()
    }

    fun hideBatteryUi() {
        rl_battery.hide()
    }

    fun showSkipUi() {
        iv_skip.show()
    }

    fun hideSkipUi() {
        iv_skip.hide()
    }

    // 显示小窗口
    fun showSmallVideoUi() {
        iv_small_window.show()
    }

    fun hideSmallVideoUi() {
        iv_small_window.hide()
    }

    // 隐藏切换源
    fun hideSourcePopUi() {
        iv_pop_source.hide()
    }

    /**
     * Moves the current-time text 35dp to the right; its layout params must be MarginLayoutParams
     * or the cast throws.
     */
    fun showMultipleArea() {
        current.layoutParams = (current.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = SizeUtils.dp2px(35f)
        }
    }

    override fun hideAllWidget() {
        super.hideAllWidget()
    }

    // 隐藏全部UI
    fun invisibleAllUI() {
        // Reuses the base playing-clear state to hide the controls without changing playback.
        changeUiToPlayingClear()
    }

    /**
     * Leaves the small-window button as it is; showFullScreenUi hides it and does not bring back
     * the source button.
     */
    fun hideFullScreenUi() {
        hideBottomDetail()
        hideTimeUi()
        hideBatteryUi()
        hideSourcePopUi()
        hideSkipUi()
    }

    fun showFullScreenUi() {
        showBottomDetail()
        hideSmallVideoUi()
        showTimeUi()
        showBatteryUi()
        showSkipUi()
    }

    fun showTop() {
        layout_top.show()
    }

    fun hideTop() {
        layout_top.hide()
    }

    /**
     * super.init must run first because the base inflates the layout that the findViewById calls
     * below depend on.
     */
    override fun init(context: Context) {
        super.init(context)

        if (isInEditMode) return
        LogUtils.d("播放器初始化")
        val isExtraDraggingBottomBar =
            SPStaticUtils.getBoolean("wbg.video.player.bottom.bar", true)
        // The preference defaults to true; when it is false, the base bottom progress bar
        // reference is dropped.
        if (!isExtraDraggingBottomBar) {
            mBottomProgressBar = null
        }

        iv_pop_source = findViewById(R.id.iv_pop_source)
        iv_small_window = findViewById(R.id.iv_small_window)
        iv_skip = findViewById(R.id.iv_skip)
        iv_for_screen = findViewById(R.id.iv_for_screen)
        iv_next = findViewById(R.id.iv_next)
        iv_back15 = findViewById(R.id.iv_back15)
        iv_fast15 = findViewById(R.id.iv_fast15)
        iv_fast1 = findViewById(R.id.iv_fast1)
        iv_fast2 = findViewById(R.id.iv_fast2)
        current = findViewById(R.id.current)
        tv_sys_time = findViewById(R.id.tv_sys_time)
        tv_battery = findViewById(R.id.tv_battery)
        tv_proportion = findViewById(R.id.tv_proportion)
        tv_speed = findViewById(R.id.tv_speed)
        tv_sel_part = findViewById(R.id.tv_sel_part)
        tv_fast_forward = findViewById(R.id.tv_fast_forward)
        ll_fast_forward = findViewById(R.id.ll_fast_forward)
        rl_bottom_horizontal = findViewById(R.id.rl_bottom_horizontal)
        rl_battery = findViewById(R.id.rl_battery)
        layout_top = findViewById(R.id.layout_top)

        iv_pop_source.setThrottledClick {
            popSourceClick.invoke()
        }
        iv_small_window.setThrottledClick {
            smallVideoClick.invoke()
        }
        iv_skip.setThrottledClick {
            showSkipPop()
        }
        iv_for_screen.setThrottledClick {
            CastScreenClick.invoke()
        }

        // The cast button's click is wired above, but the button starts hidden.
        iv_for_screen.hide()

        // In fullscreen, the time (HH:mm) and battery text are set once here and refreshed on each
        // confirmed single tap.
        if (mIfCurrentIsFullscreen) {
            isShowDragProgressTextOnSeekBar = true
            showFullScreenUi()
            tv_sys_time.text = TimeUtils.getNowString(SimpleDateFormat("HH:mm", Locale.getDefault()))
            tv_battery.text =
                "${EmptyStateHelper.getBatteryLevel(getContext())}%"
        } else {
            hideFullScreenUi()
        }

        iv_next.setThrottledClick {
            nextPartClick.invoke()
        }

        iv_back15.setThrottledClick {
            // Clamps at zero: at 10000 ms this seeks to 0, and at 40000 ms it seeks to 25000.
            if (currentPlayer.currentPositionWhenPlaying - 15 * 1000 >= 0) {
                currentPlayer.seekTo(currentPlayer.currentPositionWhenPlaying - 15 * 1000)
            } else {
                currentPlayer.seekTo(0)
            }
        }
        iv_fast15.setThrottledClick {
            // Beyond the end it seeks to 2 s before the duration, e.g. position 95000 with
            // duration 100000 seeks to 98000.
            if (currentPlayer.currentPositionWhenPlaying + 15 * 1000 <= currentPlayer.duration) {
                currentPlayer.seekTo(currentPlayer.currentPositionWhenPlaying + 15 * 1000)
            } else {
                currentPlayer.seekTo(currentPlayer.duration - 2000)
            }
        }
        tv_proportion.setThrottledClick { showProportionPop() }
        tv_speed.setThrottledClick { showSpeedPop() }
        tv_sel_part.setThrottledClick { partClick.invoke() }
        // this是播放器对象
        post { gestureDetector = GestureDetector(getContext().applicationContext, GestureListener(this)) }
    }

    fun nextPart() {
        // Goes through the throttled click listener, so it follows the same throttling and
        // callback as a real tap.
        iv_next.performClick()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // While the player is scrolling in a list and not fullscreen, the parent is asked not to
        // steal the touch sequence.
        if (isLinkScroll && !isIfCurrentIsFullscreen) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        super.onProgressChanged(seekBar, progress, fromUser)
        // Programmatic progress updates are ignored; only user drags show the dialog.
        if (!fromUser) {
            return
        }
        // The first argument is the drag delta, e.g. seekStart 30 and progress 45 pass 15.
        if (showDragSeekShowDialog)
        // 调用显示进度的回调
            showProgressDialog(
                (progress - seekStart).toFloat(),
                mCurrentTimeTextView.text.toString(),
                progress.toLong(),
                mTotalTimeTextView.text.toString(),
                duration
            )
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        super.onStartTrackingTouch(seekBar)
        // Requires a non-null seek bar; a null one throws on the !! operator.
        seekStart = seekBar?.progress!!
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        super.onStopTrackingTouch(seekBar)
        dismissProgressDialog()
    }

    override fun onSurfaceDestroyed(surface: Surface?): Boolean {
        // Returning true after releasing the surface here ends this destruction without the base
        // handling.
        return if (needDestroy) {
            super.onSurfaceDestroyed(surface)
        } else {
            releaseSurface(surface)
            needDestroy = true
            true
        }
    }

    /**
     * While a long press is active, every event returns false and skips base handling. The first
     * ACTION_UP or ACTION_CANCEL ends it and restores the saved speed.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // 处理长按 2 倍速事件
        if (event == null || event.action != MotionEvent.ACTION_UP && event.action != MotionEvent.ACTION_CANCEL || !longPressIng) {
            return if (longPressIng) false else super.onTouch(v, event)
        }
        // Same restore steps as cancleLongPress, run on the first ACTION_UP or ACTION_CANCEL after
        // a long press.
        longPressIng = false
        setSpeed(longPressBeforeSpeed)
        ll_fast_forward.hide()
        fastAnimators.forEach { it.cancel() }
        return false
    }

    /**
     * 结束长按倍速并恢复之前的速度
     */
    fun cancleLongPress() {
        // Does nothing when no long press is active, so it can be called at any time.
        if (longPressIng) {
            longPressIng = false
            setSpeed(longPressBeforeSpeed)
            ll_fast_forward.hide()
            fastAnimators.forEach { it.cancel() }
            LogUtils.d("手动结束长按事件")
        }
    }

    /**
     * 是否在列表中滑动
     */
    fun setLinkScroll(linkScroll: Boolean) {
        this.isLinkScroll = linkScroll
    }

    /**
     * 是否显示进度对话框
     */
    fun setDragSeekShowDialog(showDragSeekShowDialog: Boolean) {
        this.showDragSeekShowDialog = showDragSeekShowDialog
    }

    /**
     * 切换小视频
     */
    fun playSmallVideo() {
        // Re-attaches the texture view, registers this player as the manager listener again, and
        // syncs the UI to the current state.
        addTextureView()
        getGSYVideoManager().setListener(this)
        checkoutState()
    }

    /**
     * 切换回正常视频
     */
    fun backToNormalVideo() {
        // Builds a RenderView if none exists, then binds it with the current rotation, filter,
        // matrix, renderer and mode.
        if (null == mTextureView) {
            mTextureView = RenderView()
        }
        mTextureView.bindView(context, mTextureViewContainer, mRotate, this, this, mEffectFilter, mMatrixGL, mRenderer, mMode)
        getGSYVideoManager().setListener(this)
        checkoutState()
    }

    override fun resolveNormalVideoShow(
        oldF: View?,
        vp: ViewGroup?,
        gsyVideoPlayer: GSYVideoPlayer
    ) {
        // The cast throws unless the other player is also a MyCustomVideo; its dialogs are closed
        // before the base restores the normal view.
        val player = gsyVideoPlayer as MyCustomVideo
        player.dismissProgressDialog()
        player.dismissVolumeDialog()
        player.dismissBrightnessDialog()
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
    }

    override fun startPrepare() {
        super.startPrepare()
    }

    fun setSkipTime(startSkip: Int, endSkip: Int) {
        this.startSkip = startSkip
        this.endSkip = endSkip
    }
    fun showSkipPop() {
        // The popup starts from the stored skip range and forwards each change to the host
        // callbacks; touching outside does not dismiss it.
        SelVideoSkipPop(context).also {
            it.setSkipRange(startSkip, endSkip)
            it.setOnStartSeekBarChange { seconds ->
                LogUtils.d("片头跳过:$seconds")
                startSkipChange.invoke(seconds)
            }
            it.setOnEndSeekBarChange { seconds ->
                LogUtils.d("片尾跳过:$seconds")
                endSkipChange.invoke(seconds)
            }
        }.also {
            XPopup.Builder(context)
                .position(PopupPosition.Right)
                .dismissOnTouchOutside(false)
                .asCustom(it)
                .show()
        }
    }
    /**
     * Shares its name with the property; it replaces the end-skip callback.
     */
    fun endSkipChange(endSkipChange: (Int) -> Unit) {
        this.endSkipChange = endSkipChange
    }

    fun startSkipChange(startSkipChange: (Int) -> Unit) {
        this.startSkipChange = startSkipChange
    }
    fun showPlayUI() {
        // Switches the UI to the playing state whatever the actual playback state is.
        setStateAndUi(CURRENT_STATE_PLAYING)
    }
    fun hideNextPart() {
        iv_next.hideInvisible()
        tv_sel_part.hideInvisible()
    }

    @SuppressLint("SetTextI18n")
    fun showSpeed() {
        // Shows the current speed, e.g. 1.5 becomes "1.5x".
        tv_speed.text = "${speed}x"
    }

    fun showProportionPop() {
        // Marks each entry whose mode equals the current global show type; entries are only set
        // here, never cleared.
        val scaleMod = GSYVideoType.getShowType()
        val showTypes = EmptyStateHelper.getShowTypes().also {
            it.forEach { showType ->
                if (showType.showTypeMod == scaleMod) {
                    showType.sel = true
                }
            }
        }
        SelShowTypePop(context).also {
            it.setData(showTypes)
            it.setItemClick(ProportionSelect(showTypes, this))
        }.also {
            XPopup.Builder(context)
                .position(PopupPosition.Right)
                .dismissOnTouchOutside(false)
                .asCustom(it)
                .show()
        }
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
    }

    override fun changeUiToCompleteShow() {
        // On completion, both the progress and the time text are reset to 0.
        super.changeUiToCompleteShow()
        setTextAndProgress(0, true)
    }

    override fun changeUiToCompleteClear() {
        super.changeUiToCompleteClear()
        setTextAndProgress(0, true)
    }

    fun showSpeedPop() {
        val videoSpeeds = EmptyStateHelper.getVideoSpeeds()
        val speed = currentPlayer.speed
        videoSpeeds.forEach {
            // Float equality marks the entry that matches the current speed exactly.
            if (it.speed == speed) {
                it.sel = true
            }
        }
        SelVideoSpeedPop(context).also {
            it.setData(videoSpeeds)
            it.setItemClick { index ->
                currentPlayer.setSpeed(
                    videoSpeeds[index].speed!!, true
                )
                showSpeed()
            }
        }.also {
            XPopup.Builder(context)
                .position(PopupPosition.Right)
                .dismissOnTouchOutside(false)
                .asCustom(it)
                .show()
        }
    }

    /**
     * The GestureDetector holds this listener, and the listener holds a reference to the player.
     */
    private class GestureListener(
        private val video: MyCustomVideo
    ) : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            video.touchDoubleUp(e) // 调用播放器暂停

            return super.onDoubleTap(e)
        }

        override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
            video.longPressIng = true
            video.longPressBeforeSpeed = video.speed
            // Uses 3x with the Exo2 player manager and 2x otherwise; the label always matches the
            // chosen speed.
            if (PlayerFactory.getPlayManager() is Exo2PlayerManager) {
                video.setSpeed(3F)
                video.tv_fast_forward.text = "3.0x"
            } else {
                video.setSpeed(2f)
                video.tv_fast_forward.text = "2.0x"
            }
            video.ll_fast_forward.show()
            // The two icons pulse in opposite phase, 400 ms each way, until the press ends.
            val unfold = ObjectAnimator.ofFloat(video.iv_fast1, "alpha", 1.0f, 0.2f)
            unfold.repeatCount = Animation.INFINITE
            unfold.repeatMode = Animation.REVERSE //循环模式
            unfold.duration = 400
            unfold.start()
            val unfold2 = ObjectAnimator.ofFloat(video.iv_fast2, "alpha", 0.2f, 1.0f)
            unfold2.repeatCount = Animation.INFINITE
            unfold2.repeatMode = Animation.REVERSE //循环模式
            unfold2.duration = 400
            unfold2.start()
            // Stored so onTouch or cancleLongPress can cancel both animators when the press ends.
            video.fastAnimators = listOf(unfold, unfold2)
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // 在一般控制区域显示暂停或播放
            if (!video.mChangePosition && !video.mChangeVolume && !video.mBrightness) {
                video.onClickUiToggle(e)
            }
            if (video.mIfCurrentIsFullscreen) {
                video.tv_sys_time.text = TimeUtils.getNowString(SimpleDateFormat("HH:mm", Locale.getDefault()))
                video.tv_battery.text =
                    "${EmptyStateHelper.getBatteryLevel(video.context)}%"
            }
            return super.onSingleTapConfirmed(e)
        }
    }

    /**
     * Popup item handler that sets the global GSYVideoType show type from the chosen entry,
     * updates the label, and refreshes the texture view so the new scaling takes effect.
     */
    private class ProportionSelect(
        private val list: List<ShowType>,
        private val video: MyCustomVideo
    ) : Function1<Int, Unit> {
        override fun invoke(index: Int) {
            GSYVideoType.setShowType(list[index].showTypeMod)
            video.tv_proportion.text = "比例:${list[index].showTypeName}"
            if (video.mTextureView != null) {
                video.mTextureView.refreshView()
            }
        }
    }
}
