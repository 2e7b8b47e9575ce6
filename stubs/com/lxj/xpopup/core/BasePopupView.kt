// Stand-in for XPopup's popup views (com.lxj.xpopup.core). A popup is a full-size layer added
// over the activity's content: a dimmed backdrop holding the layout of getImplLayoutId(), placed
// by the subclass (centre, bottom, drawer side). It is a LifecycleOwner, resumed while shown.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.lxj.xpopup.enums.PopupPosition

abstract class BasePopupView(context: Context) : FrameLayout(context), LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = registry
    var dismissOnTouchOutside = true
    var position = PopupPosition.Right
    var popupWidth = 0
    private var created = false

    init {
        setBackgroundColor(0x80000000.toInt())
        setOnClickListener { if (dismissOnTouchOutside) dismiss() }
    }

    protected open fun getImplLayoutId(): Int = 0

    /** Runs once, when the popup is first shown and its layout exists. */
    protected open fun onCreate() {}

    protected open fun getMaxHeight(): Int = 0

    protected open fun contentGravity(): Int = Gravity.CENTER

    val activity: Activity
        get() {
            var c = context
            while (c !is Activity) c = (c as ContextWrapper).baseContext
            return c
        }

    val hostWindow: Window get() = activity.window

    /**
     * Adds the popup to the content view at once, with none of the show animation the library
     * plays. A second call while the popup is attached returns without change.
     */
    open fun show(): BasePopupView {
        if (parent != null) return this
        if (!created) {
            if (getImplLayoutId() != 0) {
                val content = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false)
                (content.layoutParams as LayoutParams).gravity = contentGravity()
                if (getMaxHeight() > 0) content.layoutParams.height = getMaxHeight()
                content.isClickable = true
                addView(content)
            }
            // the width a builder asked for, at most the screen's
            if (popupWidth > 0 && childCount > 0) getChildAt(0).layoutParams.width = minOf(popupWidth, resources.displayMetrics.widthPixels)
            registry.currentState = Lifecycle.State.CREATED
        }
        activity.findViewById<ViewGroup>(android.R.id.content)
            .addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (!created) {
            created = true
            onCreate()
        }
        registry.currentState = Lifecycle.State.RESUMED
        return this
    }

    /**
     * Removes the view at once, whereas the library first runs its dismiss animation.
     */
    open fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
        if (created) registry.currentState = Lifecycle.State.CREATED
    }
}

abstract class CenterPopupView(context: Context) : BasePopupView(context)

abstract class BottomPopupView(context: Context) : BasePopupView(context) {
    override fun contentGravity() = Gravity.BOTTOM
}

abstract class DrawerPopupView(context: Context) : BasePopupView(context) {
    override fun contentGravity() = if (position == PopupPosition.Left) Gravity.START else Gravity.END
}

abstract class AttachPopupView(context: Context) : BasePopupView(context)

/** A titled list of items; tapping one reports its position and text and closes the popup. */
class CenterListPopupView(context: Context, title: String, items: Array<String>, checked: Int, listener: (Int, String) -> Unit) :
    CenterPopupView(context) {
    init {
        val list = android.widget.LinearLayout(context).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            setBackgroundColor(android.graphics.Color.WHITE)
            isClickable = true
        }
        val padding = (16 * resources.displayMetrics.density).toInt()
        list.addView(android.widget.TextView(context).apply { text = title; setPadding(padding, padding, padding, padding) })
        items.forEachIndexed { i, item ->
            list.addView(android.widget.TextView(context).apply {
                text = if (i == checked) "✓ $item" else item
                setPadding(padding, padding / 2, padding, padding / 2)
                setOnClickListener { listener(i, item); dismiss() }
            })
        }
        addView(list, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}

/** Shows one picture over the screen, loaded by the given loader. */
class ImageViewerPopupView(context: Context, private val url: Any?, private val loader: com.lxj.xpopup.util.SmartGlideImageLoader) :
    BasePopupView(context) {
    override fun onCreate() {
        val image = android.widget.ImageView(context)
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        loader.loadImage(0, url, image)
    }
}
