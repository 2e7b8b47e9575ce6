package utils

import com.blankj.utilcode.util.LogUtils

/**
 * Records user events in the log.
 */
object EventTracker {
    fun track(event: String) {
        LogUtils.d("event: $event")
    }
}
