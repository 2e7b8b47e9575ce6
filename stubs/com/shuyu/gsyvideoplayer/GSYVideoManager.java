// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu:gsyVideoPlayer), which no reachable
// registry serves: one android.media.MediaPlayer shared by the player views, reporting to the
// player that is its listener. The IJK/Exo engines are not rebuilt.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoManager {
    private static GSYVideoManager instance;
    private MediaPlayer player;
    private GSYMediaPlayerListener listener;
    private float speed = 1f;
    private boolean prepared;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) instance = new GSYVideoManager();
        return instance;
    }

    public static void releaseAllVideos() {
        instance().releaseMediaPlayer();
    }

    /** Leaves the fullscreen player shown over the activity's content, if there is one. */
    public static boolean backFromWindowFull(Context context) {
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child instanceof GSYVideoPlayer && ((GSYVideoPlayer) child).backFromFullscreen()) return true;
        }
        return false;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    /**
     * Plays the url directly through android.media.MediaPlayer. The library instead hands it to
     * the engine chosen in PlayerFactory and also takes headers, looping and cache options, which
     * this stub has no parameters for.
     */
    public void prepare(String url, float speed) {
        releaseMediaPlayer();
        this.speed = speed;
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            setSpeed(this.speed);
            if (listener != null) listener.onPrepared();
        });
        player.setOnCompletionListener(mp -> {
            if (listener != null) listener.onAutoCompletion();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (listener != null) listener.onError(what, extra);
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            if (listener != null) listener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void start() {
        if (prepared) player.start();
    }

    public void pause() {
        if (prepared && player.isPlaying()) player.pause();
    }

    public void seekTo(long position) {
        if (prepared) player.seekTo((int) position);
    }

    public long getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    public int getVideoWidth() {
        return prepared ? player.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return prepared ? player.getVideoHeight() : 0;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        try {
            if (prepared) player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
        } catch (RuntimeException e) {
            // a player without speed support keeps the stored speed only
        }
    }

    public void setDisplay(Surface surface) {
        if (player != null) player.setSurface(surface);
    }

    public void releaseMediaPlayer() {
        if (player != null) player.release();
        player = null;
        prepared = false;
    }
}
