/*
 * Binds each VideoPlay to a row that shows its name and a check mark for the selected part.
 */
package com.lanritor.video.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanritor.video.entity.VideoPlay
import com.lanritor.videp11.R

class PartDownloadListAdapter : BaseQuickAdapter<VideoPlay, BaseViewHolder>(R.layout.item_sel_down_part) {

    override fun convert(holder: BaseViewHolder, item: VideoPlay) {
        holder.getView<TextView>(R.id.tv_name).text = item.name
        // sel must be non-null or this throws; when false the mark is made invisible rather than
        // gone.
        holder.setVisible(R.id.iv_check, item.sel!!)
    }
}
