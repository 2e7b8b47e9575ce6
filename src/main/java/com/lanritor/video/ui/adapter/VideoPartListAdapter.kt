/*
 * Renders each VideoPlay episode as a text cell, colored primary when selected and gray otherwise.
 */
package com.lanritor.video.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanritor.video.entity.VideoPlay
import com.lanritor.videp11.R

class VideoPartListAdapter : BaseQuickAdapter<VideoPlay, BaseViewHolder>(R.layout.item_sel_video_part) {

    override fun convert(holder: BaseViewHolder, item: VideoPlay) {
        val tvPart = holder.getView<TextView>(R.id.tv_name)
        tvPart.text = item.name
        // Both branches set the background so reused cells stay correct; a null sel throws.
        if (item.sel!!) {
            tvPart.setBackgroundColor(context.getColor(R.color.colorPrimary));
        } else {
            tvPart.setBackgroundColor(context.getColor(R.color.font_gray));
        }
    }
}
