/*
 * Loads each ImgShowData url into the row image with ImageLoader's gallery loader. Tapping an
 * image opens an XPopup image viewer. The viewer animates from the tapped view and opens at that
 * row's position.
 */
package com.lanritor.video.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.lanritor.video.entity.ImgShowData
import com.lanritor.videp11.R
import image.ImageLoader

/**
 * 图片列表
 */
class ImgListAdapter : BaseQuickAdapter<ImgShowData, BaseViewHolder>(R.layout.item_img) {

    /**
     * 点击图片
     */
    private fun onImageClick(holder: BaseViewHolder, iv: ImageFilterView, view: View) {
        // adapterPosition is read at tap time. The viewer loads its images through
        // SmartGlideImageLoader.
        XPopup.Builder(holder.itemView.context).asImageViewer(iv, holder.adapterPosition, SmartGlideImageLoader()).show()
    }

    override fun convert(holder: BaseViewHolder, item: ImgShowData) {
        val iv_img = holder.getView<ImageView>(R.id.iv_img)
        ImageLoader.loadGalleryImage(iv_img, item.url)
        // Fetches the same iv_img view again as an ImageFilterView, which the viewer call takes.
        // The layout's view must be of that type, or this cast fails.
        val iv_img_filter = holder.getView<ImageFilterView>(R.id.iv_img)
        iv_img_filter.setOnClickListener { view: View -> onImageClick(holder, iv_img_filter, view) }
    }
}
