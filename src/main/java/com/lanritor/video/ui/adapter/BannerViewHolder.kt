/*
 * Fills one banner page from a VideoDetail: the picture goes to banner_image through ImageLoader
 * and the name goes to tv_name.
 */
package com.lanritor.video.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lanritor.video.entity.VideoDetail
import com.lanritor.videp11.R
import com.zhpan.bannerview.BaseViewHolder
import image.ImageLoader

class BannerViewHolder(itemView: View) : BaseViewHolder<VideoDetail>(itemView) {

    /**
     * 绑定数据
     */
    override fun bindData(data: VideoDetail?, position: Int, pageSize: Int) {
        val imageView = findView<ImageView>(R.id.banner_image)
        // When data is null, both pic and name resolve to null, and tv_name gets null text, which
        // a TextView shows as empty.
        ImageLoader.load(imageView, data?.pic)
        val tv_name = findView<TextView>(R.id.tv_name)
        tv_name.text = data?.name
    }
}
