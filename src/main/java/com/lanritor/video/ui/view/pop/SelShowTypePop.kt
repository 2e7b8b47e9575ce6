/*
 * Shows ShowType items in a drawer popup and reports the tapped row before closing. setData builds
 * and fills the adapter and setItemClick attaches to it. onCreate sets the scroll target to the
 * first selected row and only then attaches the adapter to the list. The binding comes from the
 * pop_root child, lazily outside edit mode.
 */
package com.lanritor.video.ui.view.pop

import android.content.Context
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import com.lxj.xpopup.core.DrawerPopupView
import com.lanritor.video.databinding.PopShowTypeBinding
import com.lanritor.video.entity.ShowType
import com.lanritor.video.ui.adapter.VideoShowTypeListAdapter
import com.lanritor.videp11.R

class SelShowTypePop(context: Context) : DrawerPopupView(context) {

    private val mViewBinding: PopShowTypeBinding by if (isInEditMode) {
        EagerViewBindingProperty<SelShowTypePop, PopShowTypeBinding>(PopShowTypeBinding.bind(this))
    } else {
        LazyViewBindingProperty<SelShowTypePop, PopShowTypeBinding>(ShowTypeBindingCallback, ShowTypeBindingFactory(R.id.pop_root))
    }

    /**
     * Created in setData; onCreate() and setItemClick throw if they run before setData.
     */
    lateinit var adapter: VideoShowTypeListAdapter

    public override fun onCreate() {
        super.onCreate()
        // [false, false, true] gives 2, and with no selected item or no items at all the index
        // falls back to 0.
        val sel = adapter.data.indexOfFirst { it.sel == true }.let { if (it == -1) 0 else it }
        mViewBinding.recyclerView.scrollToPosition(sel)
        mViewBinding.recyclerView.adapter = adapter
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_show_type
    }

    fun setData(list: MutableList<ShowType>) {
        adapter = VideoShowTypeListAdapter()
        adapter.setList(list)
    }

    fun setItemClick(itemClick: (Int) -> Unit) {
        // A later setData swaps in a new adapter that lacks this listener, so call this again
        // after it.
        adapter.setOnItemClickListener { _, _, position ->
            itemClick(position)
            dismiss()
        }
    }
}
