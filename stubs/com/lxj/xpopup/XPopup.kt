// Stand-in for XPopup (com.lxj:xpopup), which no reachable registry serves. Builder collects the
// options its callers set and hands them to the popup it shows.
package com.lxj.xpopup

import android.content.Context
import android.widget.ImageView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.util.SmartGlideImageLoader

class XPopup {
    class Builder(private val context: Context) {
        private var dismissOnTouchOutside = true
        private var position: PopupPosition? = null

        fun dismissOnTouchOutside(dismiss: Boolean) = apply { dismissOnTouchOutside = dismiss }

        /** The stand-in always draws below the status bar. */
        fun hasStatusBar(hasStatusBar: Boolean) = this

        fun position(position: PopupPosition) = apply { this.position = position }

        fun asCustom(popup: BasePopupView): BasePopupView = popup.also {
            it.dismissOnTouchOutside = dismissOnTouchOutside
            if (position != null) it.position = position!!
        }

        fun asImageViewer(srcView: ImageView, url: Any?, loader: SmartGlideImageLoader): BasePopupView =
            asCustom(ImageViewerPopupView(context, url, loader))
    }
}
