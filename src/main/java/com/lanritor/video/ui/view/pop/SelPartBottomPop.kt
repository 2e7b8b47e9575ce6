/*
 * Lists VideoPlay items in a bottom popup and reports the tapped row. setData builds and fills the
 * adapter, setItemClick hooks a listener onto it, and onCreate wires the cancel button, scrolls to
 * the selected row and attaches the adapter. Outside edit mode the binding is made lazily from the
 * pop_root child on first use.
 */
package com.lanritor.video.ui.view.pop

import android.content.Context
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import com.lxj.xpopup.core.BottomPopupView
import com.lanritor.video.databinding.PopSelPartBinding
import com.lanritor.video.entity.VideoPlay
import com.lanritor.video.ui.adapter.PartBottomListAdapter
import com.lanritor.videp11.R

/**
 * setData must run before the popup is shown; onCreate() reads adapter, which setData creates.
 */
class SelPartBottomPop(context: Context) : BottomPopupView(context) {

    private val mViewBinding: PopSelPartBinding by if (isInEditMode) {
        EagerViewBindingProperty<SelPartBottomPop, PopSelPartBinding>(PopSelPartBinding.bind(this))
    } else {
        LazyViewBindingProperty<SelPartBottomPop, PopSelPartBinding>(PartBottomBindingCallback, PartBottomBindingFactory(R.id.pop_root))
    }

    lateinit var adapter: PartBottomListAdapter

    public override fun onCreate() {
        super.onCreate()
        mViewBinding.cancel.setOnClickListener { dismiss() }
        // This is the first row whose sel is true, else 0: [false, true, true] gives 1, while no
        // match or an empty list gives 0.
        val sel = adapter.data.indexOfFirst { it.sel == true }.let { if (it == -1) 0 else it }
        mViewBinding.recyclerView.scrollToPosition(sel)
        mViewBinding.recyclerView.adapter = adapter
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_sel_part
    }

    fun setData(list: MutableList<VideoPlay>) {
        adapter = PartBottomListAdapter()
        adapter.setList(list)
    }

    /**
     * Call this after setData, because a later setData makes a new adapter without this listener.
     * The callback gets the tapped position and runs before dismiss().
     */
    fun setItemClick(itemClick: (Int) -> Unit) {
        adapter.setOnItemClickListener { _, _, position ->
            itemClick(position)
            dismiss()
        }
    }

}
