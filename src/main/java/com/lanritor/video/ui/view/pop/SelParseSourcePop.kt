/*
 * Shows a popup anchored to a view that lists parse sources and marks one as selected. setData
 * creates the adapter, so it must come before setItemClick and before the popup is created;
 * calling it again replaces the adapter and drops any click listener already set.
 */
package com.lanritor.video.ui.view.pop

import android.content.Context
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lxj.xpopup.core.AttachPopupView
import com.lanritor.video.databinding.PopParseSourceBinding
import com.lanritor.video.entity.ParseSourcePopData
import com.lanritor.video.ui.adapter.PopParseSourceListAdapter
import com.lanritor.videp11.R

class SelParseSourcePop(context: Context) : AttachPopupView(context) {

    private val mViewBinding by viewBinding(PopParseSourceBinding::bind, R.id.pop_root)
    lateinit var adapter: PopParseSourceListAdapter

    fun setItemClick(itemClick: (position:Int) -> Unit) {
        adapter.setOnItemClickListener { _, _, position ->
            itemClick(position)
            dismiss()
        }
    }

    fun setData(list: List<ParseSourcePopData>) {
        adapter = PopParseSourceListAdapter()
        adapter.setList(list)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_parse_source
    }

    override fun onCreate() {
        super.onCreate()
        // Targets the first source with sel true, or position 0 when none is marked, e.g. a list
        // with none marked scrolls to the top.
        val index = adapter.data.indexOfFirst { it.sel == true }
        val selPosition = if (index != -1) index else 0
        mViewBinding.recyclerView.scrollToPosition(selPosition)
        mViewBinding.recyclerView.adapter = adapter
    }

    fun selectSource(position: Int) {
        // Leaves exactly one source marked; position must lie within the list.
        adapter.data.forEach { it.sel = false }
        adapter.data[position].sel = true
        adapter.notifyDataSetChanged()
    }

}
