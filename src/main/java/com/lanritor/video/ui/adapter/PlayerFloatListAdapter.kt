/*
 * Lists VideoFloatMode options by the label of their mode, drawing the selected entry larger and
 * in the primary color.
 */
package com.lanritor.video.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanritor.video.entity.VideoFloatMode
import com.lanritor.videp11.R

class PlayerFloatListAdapter : BaseQuickAdapter<VideoFloatMode, BaseViewHolder>(R.layout.item_player_speed) {

    override fun convert(holder: BaseViewHolder, item: VideoFloatMode) {
        val tvSpeed = holder.getView<TextView>(R.id.tv_speed)
        tvSpeed.text = item.mode.label;
        // Size and color are reset in both branches because rows are reused: a selected entry is
        // 17sp in primary color, the others 14sp in deep gray. sel must not be null.
        if (item.sel!!) {
            tvSpeed.textSize = 17f
            tvSpeed.setTextColor(context.getColor(R.color.colorPrimary));
        } else {
            tvSpeed.textSize = 14f
            tvSpeed.setTextColor(context.getColor(R.color.font_gray_deep));
        }
    }
}
