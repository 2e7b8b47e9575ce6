// Stand-in for DslTabLayout (com.angcyo:DslTabLayout), which no reachable registry serves: a row
// of tab views (its children); the selected one is shown in the primary colour, the others grey.
package com.angcyo.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lanritor.videp11.R

class DslTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /** Whether the tabs share the width equally (else each takes its content's width). */
    var itemIsEquWidth = true
    var currentItemIndex = 0
        private set
    var onTabClick: (Int) -> Unit = {}

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        (child.layoutParams as LayoutParams).weight = if (itemIsEquWidth) 1f else 0f
        child.setOnClickListener { onTabClick(indexOfChild(it)) }
        setCurrentItem(currentItemIndex)
    }

    fun setCurrentItem(index: Int) {
        currentItemIndex = index
        for (i in 0 until childCount) {
            (getChildAt(i) as? TextView)?.setTextColor(context.getColor(if (i == index) R.color.colorPrimary else R.color.font_gray))
        }
    }
}
