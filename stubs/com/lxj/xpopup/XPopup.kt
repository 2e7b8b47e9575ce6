// Stand-in for XPopup (com.lxj:xpopup), which no reachable registry serves. Builder collects the
// options its callers set and hands them to the popup it shows.
package com.lxj.xpopup

import android.content.Context
import android.widget.ImageView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterListPopupView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.util.SmartGlideImageLoader

class XPopup {
    class Builder(private val context: Context) {
        private var dismissOnTouchOutside = true
        private var position: PopupPosition? = null
        private var width = 0

        fun dismissOnTouchOutside(dismiss: Boolean) = apply { dismissOnTouchOutside = dismiss }

        /** The stand-in always draws below the status bar. */
        fun hasStatusBar(hasStatusBar: Boolean) = this

        fun position(position: PopupPosition) = apply { this.position = position }

        fun setWidth(width: Int) = apply { this.width = width }

        fun asCustom(popup: BasePopupView): BasePopupView = popup.also {
            it.dismissOnTouchOutside = dismissOnTouchOutside
            if (position != null) it.position = position!!
            if (width > 0) it.popupWidth = width
        }

        /** A list to pick one item from; the checked one is marked. */
        fun setItems(title: String, items: Array<String>, iconIds: IntArray?, checkedPosition: Int, listener: (Int, String) -> Unit) =
            asCustom(CenterListPopupView(context, title, items, checkedPosition, listener))

        fun asImageViewer(srcView: ImageView, url: Any?, loader: SmartGlideImageLoader): BasePopupView =
            asCustom(ImageViewerPopupView(context, url, loader))
    }
}
