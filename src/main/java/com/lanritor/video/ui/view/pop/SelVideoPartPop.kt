/*
 * Shows VideoPlay parts in a drawer popup, scrolls the selected part to a fixed offset, and
 * reports the tapped row before closing. setData creates and fills the adapter and setItemClick
 * attaches a listener to it. onCreate positions the list and then attaches the adapter, so setData
 * must run before the popup is created. The binding is taken from the pop_root child, lazily
 * outside edit mode.
 */
package com.lanritor.video.ui.view.pop

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.lxj.xpopup.core.DrawerPopupView
import com.lanritor.video.databinding.PopVideoPartBinding
import com.lanritor.video.entity.VideoPlay
import com.lanritor.video.ui.adapter.VideoPartListAdapter
import com.lanritor.videp11.R

class SelVideoPartPop(context: Context) : DrawerPopupView(context) {

    private val mViewBinding: PopVideoPartBinding by if (isInEditMode) {
        EagerViewBindingProperty<SelVideoPartPop, PopVideoPartBinding>(PopVideoPartBinding.bind(this))
    } else {
        LazyViewBindingProperty<SelVideoPartPop, PopVideoPartBinding>(VideoPartBindingCallback, VideoPartBindingFactory(R.id.pop_root))
    }

    lateinit var adapter: VideoPartListAdapter

    public override fun onCreate() {
        super.onCreate()
        // This is the index of the first part whose sel is true: [false, true] gives 1, and when
        // none is found it is 0.
        val sel = adapter.data.indexOfFirst { it.sel == true }.let { if (it == -1) 0 else it }
        // The cast fails unless the RecyclerView has a LinearLayoutManager. The offset is measured
        // from the list's top; with a screen height of 2000 and 3 px per dp, 1000 - 210 = 790 px.
        val linearLayoutManager = mViewBinding.recyclerView.layoutManager as LinearLayoutManager
        // 滚动到选中项，并保留一定的顶部偏移
        linearLayoutManager.scrollToPositionWithOffset(
            sel,
            ScreenUtils.getScreenHeight() / 2 - SizeUtils.dp2px(70f)
        )
        mViewBinding.recyclerView.adapter = adapter
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_video_part
    }

    fun setData(list: ArrayList<VideoPlay>) {
        adapter = VideoPartListAdapter()
        adapter.setList(list)
    }

    fun setItemClick(itemClick: (Int) -> Unit) {
        // A later setData replaces the adapter and drops this listener, so set it again after each
        // setData.
        adapter.setOnItemClickListener { _, _, position ->
            itemClick(position)
            dismiss()
        }
    }
}
