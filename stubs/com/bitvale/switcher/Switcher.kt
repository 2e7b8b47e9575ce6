// Stand-in for the Switcher library (com.bitvale:switcher), which no reachable registry serves:
// a plain on/off switch drawn as one solid rounded bar, green when on and grey when off.
package com.bitvale.switcher

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

abstract class Switcher @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var checked = false
    private var listener: ((Boolean) -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        setOnClickListener { setChecked(!checked) }
    }

    fun isChecked(): Boolean = checked

    /** Changing the state tells the listener, as a tap does. */
    fun setChecked(checked: Boolean) {
        if (this.checked == checked) return
        this.checked = checked
        invalidate()
        listener?.invoke(checked)
    }

    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = if (checked) Color.rgb(0x2E, 0x9E, 0x44) else Color.rgb(0xB0, 0xB0, 0xB0)
        val r = height / 2f
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), r, r, paint)
        paint.color = Color.WHITE
        canvas.drawCircle(if (checked) width - r else r, r, r * 0.8f, paint)
    }
}
