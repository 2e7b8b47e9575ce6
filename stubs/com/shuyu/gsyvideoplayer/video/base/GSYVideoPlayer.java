// Stand-in for GSYVideoPlayer's player view (com.shuyu:gsyVideoPlayer), which no reachable
// registry serves. It inflates getLayoutId(), binds the standard controls found there (start,
// current, total, progress, bottom_progressbar, surface_container, layout_top, layout_bottom,
// title, fullscreen), plays the url given to setUp through GSYVideoManager's MediaPlayer and shows
// each state change in those controls and to its state listener. Its fullscreen is a copy of the
// player over the activity's content that takes the MediaPlayer over, as the library's is.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import com.blankj.utilcode.util.TimeUtils;
import com.lanritor.videp11.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import render.RenderView;

public abstract class GSYVideoPlayer extends FrameLayout
        implements GSYMediaPlayerListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    public Context mContext;
    public int mCurrentState = CURRENT_STATE_NORMAL;
    public String mUrl = "";
    public String mTitle = "";
    public boolean mIfCurrentIsFullscreen;
    public boolean mChangePosition, mChangeVolume, mBrightness;
    public int mRotate, mMode;
    public Object mEffectFilter, mRenderer;
    public float[] mMatrixGL;
    public RenderView mTextureView;
    public ViewGroup mTextureViewContainer;
    public View mStartButton, mTopContainer, mBottomContainer, mFullscreenButton;
    public TextView mCurrentTimeTextView, mTotalTimeTextView, mTitleTextView;
    public SeekBar mProgressBar;
    public ProgressBar mBottomProgressBar;
    public GestureDetector gestureDetector;
    protected boolean isShowDragProgressTextOnSeekBar;
    private float speed = 1f;
    private GSYStateUiListener stateUiListener;
    private VideoAllCallBack videoAllCallBack;
    /** The fullscreen copy of this player while it shows; in that copy, the player it came from. */
    private GSYVideoPlayer fullPlayer, smallPlayer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            setTextAndProgress(0, false);
            if (mCurrentState == CURRENT_STATE_PLAYING && getGSYVideoManager().listener() == GSYVideoPlayer.this) handler.postDelayed(this, 300);
        }
    };

    public GSYVideoPlayer(Context context) {
        this(context, (AttributeSet) null);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = Boolean.TRUE.equals(fullFlag);
        init(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        mContext = context;
        View.inflate(context, getLayoutId(), this);
        mStartButton = findViewById(R.id.start);
        mTextureViewContainer = findViewById(R.id.surface_container);
        mTopContainer = findViewById(R.id.layout_top);
        mBottomContainer = findViewById(R.id.layout_bottom);
        mCurrentTimeTextView = findViewById(R.id.current);
        mTotalTimeTextView = findViewById(R.id.total);
        mTitleTextView = findViewById(R.id.title);
        mProgressBar = findViewById(R.id.progress);
        mBottomProgressBar = findViewById(R.id.bottom_progressbar);
        mFullscreenButton = findViewById(R.id.fullscreen);
        mStartButton.setOnClickListener(v -> clickStartIcon());
        mFullscreenButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) GSYVideoManager.backFromWindowFull(getContext());
            else startWindowFullscreen(getContext(), true, true);
        });
        mProgressBar.setOnSeekBarChangeListener(this);
        mTextureViewContainer.setOnTouchListener(this);
        if (isInEditMode()) return;
        addTextureView();
    }

    // ---- playback ------------------------------------------------------------------------------

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay is ignored here, whereas the library uses it to play through its caching
        // proxy.
        mUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        getGSYVideoManager().setListener(this);
        startPrepare();
        setStateAndUi(CURRENT_STATE_PREPAREING);
        getGSYVideoManager().prepare(mUrl, speed);
    }

    protected void startPrepare() {
    }

    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) onVideoPause();
        else if (mCurrentState == CURRENT_STATE_PAUSE) onVideoResume();
        else startPlayLogic();
    }

    public void onVideoPause() {
        getGSYVideoManager().pause();
        setStateAndUi(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        getGSYVideoManager().start();
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    public void seekTo(long position) {
        getGSYVideoManager().seekTo(position);
        setTextAndProgress(0, true);
    }

    public long getCurrentPositionWhenPlaying() {
        return getGSYVideoManager().listener() == this ? getGSYVideoManager().getCurrentPosition() : 0;
    }

    public long getDuration() {
        return getGSYVideoManager().listener() == this ? getGSYVideoManager().getDuration() : 0;
    }

    public int getCurrentVideoWidth() {
        return getGSYVideoManager().getVideoWidth();
    }

    public int getCurrentVideoHeight() {
        return getGSYVideoManager().getVideoHeight();
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        setSpeed(speed, false);
    }

    /**
     * soundTouch is ignored here, whereas in the library it asks the IJK engine to keep the pitch
     * at the new speed.
     */
    public void setSpeed(float speed, boolean soundTouch) {
        this.speed = speed;
        if (getGSYVideoManager().listener() == this) getGSYVideoManager().setSpeed(speed);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void release() {
        handler.removeCallbacks(progressTask);
        if (getGSYVideoManager().listener() == this) {
            getGSYVideoManager().releaseMediaPlayer();
            getGSYVideoManager().setListener(null);
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public GSYVideoPlayer getCurrentPlayer() {
        return fullPlayer != null ? fullPlayer : this;
    }

    /** A fullscreen copy of this player (its (Context, Boolean) constructor) over the activity's content, in landscape. */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The actionBar and statusBar flags are ignored here, whereas the library uses them to
        // hide those bars while fullscreen.
        try {
            fullPlayer = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        cloneParams(this, fullPlayer);
        fullPlayer.smallPlayer = this;
        Activity activity = (Activity) context;
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(fullPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        fullPlayer.takeOver();
        if (videoAllCallBack != null) videoAllCallBack.onEnterFullscreen(mUrl, mTitle, fullPlayer);
        return fullPlayer;
    }

    /** In a fullscreen copy: removes it and hands playback back to the player it came from. */
    public boolean backFromFullscreen() {
        if (smallPlayer == null) return false;
        cloneParams(this, smallPlayer);
        smallPlayer.fullPlayer = null;
        ((ViewGroup) getParent()).removeView(this);
        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        smallPlayer.addTextureView();
        smallPlayer.takeOver();
        return true;
    }

    /** This player takes the MediaPlayer over where it is: its events, its surface and its state. */
    private void takeOver() {
        getGSYVideoManager().setListener(this);
        checkoutState();
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setGSYStateUiListener(GSYStateUiListener listener) {
        stateUiListener = listener;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        videoAllCallBack = callBack;
    }

    protected void cloneParams(GSYVideoPlayer from, GSYVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.speed = from.speed;
        to.mCurrentState = from.mCurrentState;
        to.videoAllCallBack = from.videoAllCallBack;
    }

    // ---- manager events ------------------------------------------------------------------------

    @Override
    public void onPrepared() {
        getGSYVideoManager().start();
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (videoAllCallBack != null) videoAllCallBack.onPrepared(mUrl, mTitle);
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (videoAllCallBack != null) videoAllCallBack.onAutoComplete(mUrl, mTitle);
    }

    @Override
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        if (videoAllCallBack != null) videoAllCallBack.onPlayError(mUrl, mTitle);
    }

    // ---- UI ------------------------------------------------------------------------------------

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        mStartButton.setSelected(state == CURRENT_STATE_PLAYING);
        handler.removeCallbacks(progressTask);
        switch (state) {
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                handler.post(progressTask);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
            case CURRENT_STATE_PAUSE:
            case CURRENT_STATE_NORMAL:
                mStartButton.setVisibility(VISIBLE);
                break;
            default:
                mStartButton.setVisibility(INVISIBLE);
        }
        if (stateUiListener != null) stateUiListener.onStateChanged(state);
    }

    protected void checkoutState() {
        setStateAndUi(mCurrentState);
    }

    protected void setTextAndProgress(int secProgress, boolean forceChange) {
        long position = getCurrentPositionWhenPlaying(), duration = getDuration();
        int progress = duration > 0 ? (int) (position * 100 / duration) : 0;
        mProgressBar.setProgress(progress);
        if (mBottomProgressBar != null) mBottomProgressBar.setProgress(progress);
        mCurrentTimeTextView.setText(TimeUtils.millis2String(position, "mm:ss"));
        mTotalTimeTextView.setText(TimeUtils.millis2String(duration, "mm:ss"));
    }

    protected void hideAllWidget() {
        mTopContainer.setVisibility(INVISIBLE);
        mBottomContainer.setVisibility(INVISIBLE);
        mStartButton.setVisibility(INVISIBLE);
    }

    protected void changeUiToPlayingShow() {
        mTopContainer.setVisibility(VISIBLE);
        mBottomContainer.setVisibility(VISIBLE);
        mStartButton.setVisibility(VISIBLE);
    }

    protected void changeUiToPlayingClear() {
        hideAllWidget();
    }

    protected void changeUiToCompleteShow() {
        changeUiToPlayingShow();
    }

    protected void changeUiToCompleteClear() {
        hideAllWidget();
    }

    protected void onClickUiToggle(MotionEvent e) {
        if (mBottomContainer.getVisibility() == VISIBLE) hideAllWidget();
        else changeUiToPlayingShow();
    }

    protected void touchDoubleUp(MotionEvent e) {
        clickStartIcon();
    }

    /**
     * This and the dismiss methods below are empty here, so no seek, volume or brightness dialog
     * appears unless a subclass draws one. The library's standard player shows its own dialogs.
     */
    protected void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
    }

    protected void dismissProgressDialog() {
    }

    protected void dismissVolumeDialog() {
    }

    protected void dismissBrightnessDialog() {
    }

    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
    }

    /**
     * Only forwards to gestureDetector, which stays null unless a subclass sets it. The library's
     * player turns swipes on the surface into seeking, volume and brightness changes.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (gestureDetector != null) gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Empty here, whereas the library updates the time text while the user drags if
     * isShowDragProgressTextOnSeekBar is set.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekTo(getDuration() * seekBar.getProgress() / 100);
    }

    // ---- surface -------------------------------------------------------------------------------

    protected void addTextureView() {
        mTextureView = new RenderView();
        mTextureView.bindView(getContext(), mTextureViewContainer, mRotate, this, this, mEffectFilter, mMatrixGL, mRenderer, mMode);
    }

    public void onSurfaceAvailable(Surface surface) {
        if (getGSYVideoManager().listener() == this) getGSYVideoManager().setDisplay(surface);
    }

    public boolean onSurfaceDestroyed(Surface surface) {
        if (getGSYVideoManager().listener() == this) getGSYVideoManager().setDisplay(null);
        releaseSurface(surface);
        return true;
    }

    protected void releaseSurface(Surface surface) {
        if (surface != null) surface.release();
    }
}
