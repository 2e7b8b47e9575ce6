/*
 * Binds search results into rows with cover, name, source and status, and hides the link and type
 * views. A quality badge appears only for items whose searchSort reaches 100.
 */
package com.lanritor.video.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanritor.video.entity.VideoDetail
import com.lanritor.videp11.R
import image.ImageLoader

class SearchVideoNewListAdapter : BaseQuickAdapter<VideoDetail, BaseViewHolder>(R.layout.item_search_video_new) {

    override fun convert(holder: BaseViewHolder, item: VideoDetail) {
        ImageLoader.load(holder.getView<ImageView>(R.id.iv_cover), item.pic)
        holder.setText(R.id.tv_name, item.name)
        // The link and type views are hidden on every bind, so only source and status appear under
        // the name.
        holder.setGone(R.id.tv_source_link, true)
        holder.setText(R.id.tv_source, "来源:" + item.sourceName)
        holder.setText(R.id.tv_status, "状态:" + item.status)
        holder.setGone(R.id.tv_type, true)
        // 量不足 100 不显示
        holder.setGone(R.id.iv_highauality, true)
        // With searchSort null the badge stays hidden. Otherwise it is shown and then hidden again
        // below 100, so 150 keeps it and 99 does not.
        val searchSort = item.searchSort
        if (searchSort != null) {
            val sort = searchSort.toInt()
            holder.setVisible(R.id.iv_highauality, true);
            if (sort >= 100) {
                holder.setImageResource(R.id.iv_highauality, R.drawable.ic_high_quality);
            } else if (sort > 50) {
                holder.setImageResource(R.id.iv_highauality, R.drawable.ic_high_quality);
                holder.setGone(R.id.iv_highauality, true);
            } else {
                holder.setGone(R.id.iv_highauality, true);
            }
        }
    }
}
