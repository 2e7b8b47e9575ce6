/*
 * Shows a video's comments in a bottom popup, with pull-up paging capped at page 5. The caller
 * must call setData before the popup is created, because onCreate attaches the adapter that
 * setData builds. The caller must also call bindLoadMore before the first pull-up, since the
 * load-more listener invokes that callback. appendComments adds each fetched page to the same
 * adapter.
 */
package com.lanritor.video.ui.view.pop

import android.annotation.SuppressLint
import android.content.Context
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lxj.xpopup.core.BottomPopupView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.util.XPopupUtils
import com.lanritor.video.databinding.PopVideoCommentBinding
import com.lanritor.video.entity.CommentData
import com.lanritor.video.ui.adapter.CommentListAdapter
import com.lanritor.videp11.R

@SuppressLint("ViewConstructor")
class CommentBottomPop(context: Context) : BottomPopupView(context) {
    private val mViewBinding by viewBinding(PopVideoCommentBinding::bind, R.id.pop_root)
    var pageNo = 1
    lateinit var loadMoreComment: (page: Int) -> Unit
    lateinit var adapter: CommentListAdapter

    override fun onCreate() {
        super.onCreate()
        mViewBinding.ivClose.setOnClickListener { view ->
            // 关闭弹窗
            dismiss()
        }
        mViewBinding.rvList.adapter = adapter
        mViewBinding.refreshLayout.setEnableAutoLoadMore(false) // 禁用自动加载更多，上拉时加载

        // 在 loadMore 中触发加载更多
        mViewBinding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            if (pageNo >= 5) {
                ToastUtils.showShort("已加载全部评论")
            } else {
                // pageNo starts at 1, so successive pulls request pages 2 through 5. Once pageNo
                // reaches 5, further pulls only show a toast.
                pageNo++
                loadMoreComment.invoke(pageNo)
            }
            // Loading is marked finished immediately, whether or not a page was requested, so the
            // footer does not wait for appendComments.
            mViewBinding.refreshLayout.finishLoadMore()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_video_comment
    }

    override fun getMaxHeight(): Int {
        // Example: with an app height of 2000 px, a status bar of 80 px and 250 dp at density 3
        // (750 px), the popup is capped at 1170 px.
        return XPopupUtils.getAppHeight(context) - XPopupUtils.getStatusBarHeight(hostWindow) - SizeUtils.dp2px(250f)
    }

    fun setData(list: List<CommentData>) {
        // Each call builds a fresh adapter. Only the adapter that exists when onCreate runs is
        // attached to rvList.
        adapter = CommentListAdapter()
        adapter.setList(list)
    }

    fun appendComments(list: List<CommentData>) {
        adapter.addData(list)
    }

    fun bindLoadMore(loadMore: (page: Int) -> Unit) {
        this.loadMoreComment = loadMore
    }

}
