package com.lanritor.video.application

import android.app.Activity
import android.app.Application
import app.database.VideoDatabase
import com.arialyy.aria.core.Aria
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        VideoDatabase.init(this)
        Aria.init(this)
    }

    companion object {
        /** The open activity of the given class, if any. */
        fun findActivity(cls: Class<out Activity>): Activity? =
            ActivityUtils.getActivityList().firstOrNull { cls.isInstance(it) }

        /** Closes every activity of the app. */
        fun exitApp() {
            ActivityUtils.finishAllActivities()
        }
    }
}
