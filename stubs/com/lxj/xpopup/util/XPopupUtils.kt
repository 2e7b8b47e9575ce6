// Stand-in for XPopup's XPopupUtils (com.lxj.xpopup.util): screen measures for popups.
package com.lxj.xpopup.util

import android.content.Context
import android.view.Window

object XPopupUtils {
    fun getAppHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    fun getStatusBarHeight(window: Window): Int {
        val id = window.context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) window.context.resources.getDimensionPixelSize(id) else 0
    }
}
