// Stand-in for GSYVideoPlayer's Debuger: turns the player's log on; the stand-in player logs nothing.
package com.shuyu.gsyvideoplayer.utils;

public class Debuger {
    public static void enable() {
    }
}
