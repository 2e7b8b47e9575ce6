/*
 * Gives each existing tab a centered TextView built from the matching BottomResourceData, then a
 * listener redraws it whenever selection changes. list is indexed by tab position, so it must hold
 * at least tabCount entries or list[i] throws.
 */
package ui

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.lanritor.video.entity.BottomResourceData
import com.lanritor.videp11.R

/**
 * Gives each tab its title and the checked or unchecked icon of its BottomResourceData.
 */
object TabHelper {
    fun setupTabs(context: Context, tabLayout: TabLayout, list: List<BottomResourceData>) {
        for (i in 0 until tabLayout.tabCount) {
            // The !! holds because i stays below tabCount.
            val tab = tabLayout.getTabAt(i)!!
            tab.customView = TextView(context).apply {
                text = list[i].title
                gravity = Gravity.CENTER
            }
            update(context, tab, list[i])
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Both the newly selected and the unselected tab are redrawn, so the old tab turns
            // grey as the new one takes the primary color. Reselecting a tab changes nothing.
            override fun onTabSelected(tab: TabLayout.Tab) = update(context, tab, list[tab.position])
            override fun onTabUnselected(tab: TabLayout.Tab) = update(context, tab, list[tab.position])
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun update(context: Context, tab: TabLayout.Tab, data: BottomResourceData) {
        val view = tab.customView as TextView
        // Only the top drawable is set, so the icon sits above the title.
        view.setCompoundDrawablesWithIntrinsicBounds(0, if (tab.isSelected) data.checkedIcon else data.uncheckedIcon, 0, 0)
        view.setTextColor(context.getColor(if (tab.isSelected) R.color.colorPrimary else R.color.font_gray))
    }
}
