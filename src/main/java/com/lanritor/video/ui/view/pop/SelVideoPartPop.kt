package com.lanritor.video.ui.view.pop

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.d_2
import by.kirich1409.viewbindingdelegate.g_2
import com.blankj.utilcode.util.d0_2
import com.lxj.xpopup.core.DrawerPopupView
import com.lanritor.video.databinding.PopVideoPartBinding
import com.lanritor.video.entity.VideoPlay
import com.lanritor.video.ui.adapter.VideoPartListAdapter
import com.lanritor.videp11.R
import util.DensityUtil

class SelVideoPartPop(context: Context) : DrawerPopupView(context) {

    private val mViewBinding: PopVideoPartBinding by if (isInEditMode) {
        d_2(PopVideoPartBinding.bind(this))
    } else {
        g_2(VideoPartBindingCallback, VideoPartBindingFactory(R.id.pop_root))
    }

    lateinit var adapter: VideoPartListAdapter

    public override fun B() {
        super.B()
        // With no selected item or an empty list, -1 becomes position 0.
        val sel = adapter.data.indexOfFirst { it.sel == true }.let { if (it == -1) 0 else it }
        // The cast fails unless the RecyclerView has a LinearLayoutManager. The offset is measured
        // from the list's top; with d0_2.b() at 2000 and 3 px per dp, 1000 - 210 = 790 px.
        val linearLayoutManager = mViewBinding.recyclerView.layoutManager as LinearLayoutManager
        // 滚动到选中项，并保留一定的顶部偏移
        linearLayoutManager.scrollToPositionWithOffset(
            sel,
            d0_2.b() / 2 - DensityUtil.dpToPx(70)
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
        adapter.setOnItemClickListener { _, _, position ->
            itemClick(position)
            n()
        }
    }
}
