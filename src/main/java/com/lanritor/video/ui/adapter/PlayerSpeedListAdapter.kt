/*
 * Shows each VideoSpeed as its speed value followed by x, drawing the selected entry with larger
 * text in the primary color.
 */
package com.lanritor.video.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanritor.video.entity.VideoSpeed
import com.lanritor.videp11.R

class PlayerSpeedListAdapter : BaseQuickAdapter<VideoSpeed, BaseViewHolder>(R.layout.item_player_speed) {

    override fun convert(holder: BaseViewHolder, item: VideoSpeed) {
        val tvSpeed = holder.getView<TextView>(R.id.tv_speed)
        // The label is the speed's own text form with x appended, so any decimals it prints appear
        // as is.
        tvSpeed.text = "${item.speed}x"
        // Both branches reset size and color for reused rows; a null sel throws.
        if (item.sel!!) {
            tvSpeed.textSize = 17f
            tvSpeed.setTextColor(context.getColor(R.color.colorPrimary));
        } else {
            tvSpeed.textSize = 14f
            tvSpeed.setTextColor(context.getColor(R.color.font_gray_deep));
        }
    }
}
