/*
 * Shows each playback speed as its value followed by x, so a speed of 1.5 shows as 1.5x, and
 * colours the entry by its sel flag. Selection is only read here and never changed.
 */
package com.lanritor.video.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanritor.video.entity.VideoSpeed
import com.lanritor.videp11.R

class VideoSpeedListAdapter : BaseQuickAdapter<VideoSpeed, BaseViewHolder>(R.layout.item_video_speed) {

    override fun convert(holder: BaseViewHolder, item: VideoSpeed) {
        val view = holder.getView<TextView>(R.id.tv_speed)
        view.text = "${item.speed}x"
        // Selected speed uses the primary colour and the others white. sel must be non-null.
        if (item.sel!!) {
            view.setTextColor(context.getColor(R.color.colorPrimary))
        } else {
            view.setTextColor(context.getColor(R.color.font_white))
        }
    }
}
