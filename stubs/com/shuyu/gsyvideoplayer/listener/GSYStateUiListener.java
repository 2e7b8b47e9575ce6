// Stand-in for GSYVideoPlayer's GSYStateUiListener: told each state a player enters.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYStateUiListener {
    void onStateChanged(int state);
}
