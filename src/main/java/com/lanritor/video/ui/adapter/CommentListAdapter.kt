/*
 * Binds each CommentData into an item_video_comment row: avatar, name, star rating, comment text,
 * endorsement count and time.
 */
package com.lanritor.video.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanritor.video.entity.CommentData
import com.lanritor.videp11.R
import per.wsj.library.AndRatingBar
import image.ImageLoader

/**
 * 评论列表
 */
class CommentListAdapter : BaseQuickAdapter<CommentData, BaseViewHolder>(R.layout.item_video_comment) {

    override fun convert(holder: BaseViewHolder, item: CommentData) {
        val iv_head = holder.getView<ImageView>(R.id.iv_head)
        ImageLoader.load(iv_head, item.headUrl)
        holder.setText(R.id.tv_name, item.name)
        val rb_rating = holder.getView<AndRatingBar>(R.id.rb_rating)
        // The float rating goes straight to the AndRatingBar with no scaling.
        rb_rating.rating = item.rating
        holder.setText(R.id.tv_comment_detail, item.detail)
        // The count is appended to the label 赞同. For example, an endorse of 12 shows 赞同12.
        holder.setText(R.id.tv_endorse_count, "赞同" + item.endorse)
        holder.setText(R.id.tv_comment_time, item.time)
    }
}
