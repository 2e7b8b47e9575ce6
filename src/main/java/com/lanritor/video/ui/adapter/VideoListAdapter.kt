/*
 * Fills a video item with cover, name, cast, up to three tags (year, first type, score) and
 * status. Each tag and the status are hidden when their text is missing.
 */
package com.lanritor.video.ui.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.load.model.GlideUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanritor.video.entity.VideoDetail
import com.lanritor.videp11.R
import imagemodel.ImageModelHelper
import image.ImageLoader

/**
 * 视频列表适配器
 */
class VideoListAdapter : BaseQuickAdapter<VideoDetail, BaseViewHolder>(R.layout.item_video) {

    override fun convert(holder: BaseViewHolder, item: VideoDetail) {
        // The cover path depends on what ImageModelHelper.toModel returns for pic. Null or a
        // String loads pic directly, a GlideUrl goes through loadGlideUrl, and any other result
        // makes no load call. A null pic passes null to load.
        if(item.pic!=null) {
            if(ImageModelHelper.toModel(item.pic)==null) {
                ImageLoader.load(holder.getView<ImageView>(R.id.iv_cover), item.pic)
            }else if(ImageModelHelper.toModel(item.pic) is String){
                ImageLoader.load(holder.getView<ImageView>(R.id.iv_cover), item.pic)
            }else if(ImageModelHelper.toModel(item.pic) is GlideUrl){
                ImageLoader.loadGlideUrl(holder.getView<ImageView>(R.id.iv_cover), ImageModelHelper.toModel(item.pic) as GlideUrl)
            }
        } else ImageLoader.load(holder.getView(R.id.iv_cover), null)
        holder.setText(R.id.tv_name, item.name)

        // The cast line is always hidden; its text is still filled in when an actor is present.
        holder.setGone(R.id.tv_starring, true)
        if (item.actor != null) holder.setText(R.id.tv_starring, item.actor)
        // Each tag card is hidden when its text is null or empty, and the text is set only when
        // non-null.
        holder.setGone(R.id.cd_tag1, TextUtils.isEmpty(item.year))
        if (item.year != null) holder.setText(R.id.tv_tag1, item.year)

        holder.setGone(R.id.cd_tag2, TextUtils.isEmpty(item.type))
        // Only the first comma-separated type is shown, so Action,Drama displays Action.
        if (item.type != null) {
            if (item.type!!.contains(",")) {
                val type = item.type!!.split(",")[0]
                holder.setText(R.id.tv_tag2, type)
            } else {
                holder.setText(R.id.tv_tag2, item.type)
            }
        }
        // The literal text null counts as missing, so a score of 8.1 shows while a null or "null"
        // score hides the card.
        holder.setGone(R.id.cd_tag3, TextUtils.isEmpty(item.score) || item.score == "null")
        if (item.score != null && item.score != "null") holder.setText(R.id.tv_tag3, item.score)
        // Status uses the same rule: hidden when null or empty, set only when non-null.
        holder.setGone(R.id.tv_status, TextUtils.isEmpty(item.status))
        if (item.status != null) holder.setText(R.id.tv_status, item.status)
    }
}
