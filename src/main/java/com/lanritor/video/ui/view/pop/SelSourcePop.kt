/*
 * A bottom popup that lists the given search results, and the adapter marks the current one. A tap
 * passes the tapped video to onSelect, which does nothing until the caller sets it, and then
 * closes the popup.
 */
package com.lanritor.video.ui.view.pop

import android.content.Context
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lanritor.video.databinding.PopTvboxBinding
import com.lanritor.video.entity.VideoDetail
import com.lanritor.video.ui.adapter.SearchPopVideoListAdapter
import com.lanritor.videp11.R
import com.lxj.xpopup.core.BottomPopupView

/**
 * The same title in the other search results; the current one is checked, a tap switches to one.
 */
class SelSourcePop(context: Context, private val current: VideoDetail, private val videos: List<VideoDetail>) : BottomPopupView(context) {
    private val mViewBinding by viewBinding(PopTvboxBinding::bind, R.id.pop_root)
    var onSelect: (VideoDetail) -> Unit = {}

    override fun getImplLayoutId() = R.layout.pop_tvbox

    override fun onCreate() {
        super.onCreate()
        mViewBinding.tvTitle.text = "切换来源"
        mViewBinding.recyclerView.adapter = SearchPopVideoListAdapter().apply {
            videoDetail = current
            setList(videos)
            setOnItemClickListener { _, _, position ->
                onSelect(videos[position])
                dismiss()
            }
        }
    }
}
