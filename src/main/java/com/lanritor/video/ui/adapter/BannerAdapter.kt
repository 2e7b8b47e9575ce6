/*
 * Adapts VideoDetail items for a banner view. The banner library asks getLayoutId for the
 * item_banner layout and createViewHolder wraps each inflated view in a BannerViewHolder. bindData
 * then hands each item to that holder.
 */
package com.lanritor.video.ui.adapter

import android.view.View
import android.view.ViewGroup
import com.lanritor.video.entity.VideoDetail
import com.lanritor.videp11.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class BannerAdapter : BaseBannerAdapter<VideoDetail, BaseViewHolder<VideoDetail>>() {

    /**
     * 绑定数据
     */
    public override fun bindData(holder: BaseViewHolder<VideoDetail>?, data: VideoDetail?, position: Int, pageSize: Int) {
        // A null holder throws here. A null data item is passed on to the holder unchanged.
        holder!!.bindData(data, position, pageSize)
    }

    /**
     * 创建 ViewHolder
     */
    override fun createViewHolder(parent: ViewGroup, itemView: View?, viewType: Int): BaseViewHolder<VideoDetail> {
        // A null itemView throws, so the library must always supply the inflated view.
        return BannerViewHolder(itemView!!)
    }

    /**
     * 布局
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_banner
    }
}
