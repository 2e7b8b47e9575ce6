// Stand-in for GSYVideoPlayer's Debuger: turns the player's log on.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static boolean enabled;

    public static void enable() {
        enabled = true;
    }

    public static void printfLog(String log) {
        if (enabled) Log.d("GSYVideo", log);
    }
}
