/*
 * Lists alternative search results for a video, showing source, name and status. The row matching
 * videoDetail gets a check mark, and a quality badge appears based on searchSort.
 */
package com.lanritor.video.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanritor.video.entity.VideoDetail
import com.lanritor.videp11.R

class SearchPopVideoListAdapter : BaseQuickAdapter<VideoDetail, BaseViewHolder>(R.layout.item_pop_search_video){

    /**
     * Must be assigned before the first row is bound, since convert reads it and an unset lateinit
     * throws.
     */
    lateinit var videoDetail: VideoDetail

    override fun convert(holder: BaseViewHolder, item: VideoDetail) {
        holder.setText(R.id.tv_source, item.sourceName)
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_status, item.status)

        // A row counts as the current one only if source key, name, status and year all match.
        if(videoDetail.sourceKey==item.sourceKey && videoDetail.name==item.name && videoDetail.status==item.status && videoDetail.year==item.year){
            holder.setGone(R.id.iv_check, false)
        }else{
            holder.setGone(R.id.iv_check, true)
        }

        ////量不足百不显示
        holder.setGone(R.id.iv_highauality, true)
        // The badge starts hidden and stays hidden when searchSort is null. Otherwise it is shown
        // and then hidden again below 100: 120 keeps it, while 80 or 30 hide it.
        val searchSort = item.searchSort
        if (searchSort != null) {
            val sort = searchSort.toInt()
            holder.setVisible(R.id.iv_highauality, true);
            // Only 100 or more leaves the badge visible; the 51 to 99 branch sets the image and
            // still hides it.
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
