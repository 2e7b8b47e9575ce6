/*
 * Bottom episode picker: each VideoPlay shows its name on a colorPrimary background when selected
 * and on font_gray otherwise.
 */
package com.lanritor.video.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanritor.video.entity.VideoPlay
import com.lanritor.videp11.R

/**
 * 底部选集列表
 */
class PartBottomListAdapter : BaseQuickAdapter<VideoPlay, BaseViewHolder>(R.layout.item_sel_part_bottom) {

    override fun convert(holder: BaseViewHolder, item: VideoPlay) {
        val tv_name = holder.getView<TextView>(R.id.tv_name)
        tv_name.text = item.name
        // sel must be non-null, or this throws. Setting a colour in both branches stops recycled
        // rows from keeping a stale highlight.
        if (item.sel!!) {
            tv_name.setBackgroundColor(context.getColor(R.color.colorPrimary))
        } else {
            tv_name.setBackgroundColor(context.getColor(R.color.font_gray))
        }
    }
}
