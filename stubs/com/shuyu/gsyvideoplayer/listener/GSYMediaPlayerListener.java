// Stand-in for GSYVideoPlayer's listener interfaces (see GSYVideoManager.java).
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {
    void onPrepared();

    void onAutoCompletion();

    void onError(int what, int extra);
}
