/*
 * Shows the unfinished downloads known to the Aria download library as a vertical list of
 * DownloadingLayout rows, or an empty-state view when there are none. initData registers this
 * fragment with Aria, builds one row per unfinished task and picks which of the two containers is
 * visible. The Aria callbacks annotated below all forward the task's entity to updateEntity, which
 * refreshes the matching row in place. updateEntity and refreshData share the same rule: any rows
 * present means the list is shown, otherwise the empty view is shown.
 */
package com.lanritor.video.ui.fragment

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arialyy.annotations.Download
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import com.arialyy.aria.core.task.DownloadTask
import com.blankj.utilcode.util.LogUtils
import com.lanritor.video.databinding.FragmentDownloadingBinding
import com.lanritor.video.ui.fragment.base.MyBaseFragment
import com.lanritor.video.ui.view.layout.DownloadingLayout
import com.lanritor.videp11.R
import helper.EmptyStateHelper

class DownloadingFragment : MyBaseFragment() {
    /**
     * The binding is created by calling FragmentDownloadingBinding.bind on the view with id
     * main_root.
     */
    val mViewBinding by viewBinding(FragmentDownloadingBinding::bind, R.id.main_root)

    override fun getLayoutId() = R.layout.fragment_downloading

    override fun initView() {
    }

    override fun onClick(v: View?) {
    }

    override fun initListener() {
    }

    override fun initObserver() {
    }

    override fun initData() {
        // Registration happens before the task query so that Aria delivers its callbacks to the
        // annotated handlers of this instance.
        Aria.download(this).register()
        val allNotCompleteTask = Aria.download(this).allNotCompleteTask
        // A null list and an empty list are treated the same: the empty view is created and shown,
        // and the row container is hidden.
        if (allNotCompleteTask.isNullOrEmpty()) {
            mViewBinding.emptyContainer.visibility = View.VISIBLE
            mViewBinding.downloadingContainer.visibility = View.GONE
            mViewBinding.emptyContainer.addView(EmptyStateHelper.createEmptyView(mContext))
        }
        else {
            mViewBinding.emptyContainer.visibility = View.GONE
            mViewBinding.downloadingContainer.visibility = View.VISIBLE
        }

        // The safe call skips a null list, and rows are added in the order Aria returns the tasks.
        allNotCompleteTask?.forEach { task ->
            mViewBinding.downloadingContainer.addView(DownloadingLayout(mContext, task))
        }
    }

    /**
     * 更新下载条目
     */
    fun updateEntity(entity: DownloadEntity) {
            // The branch depends only on whether rows exist, not on the entity. With three rows,
            // only the row whose taskId equals entity.id gets the new data, and an id that matches
            // no row changes nothing.
            if (mViewBinding.downloadingContainer.childCount > 0){
                mViewBinding.emptyContainer.visibility = View.GONE
                mViewBinding.downloadingContainer.visibility = View.VISIBLE
                val childCount = mViewBinding.downloadingContainer.childCount
                for (i in 0 until childCount) {
                    // The cast expects every child of the container to be a DownloadingLayout.
                    val row = mViewBinding.downloadingContainer.getChildAt(i) as DownloadingLayout
                    if (row.taskId == entity.id) {
                        row.setData(entity)
                    }
                }

            } else {
                mViewBinding.emptyContainer.visibility = View.VISIBLE
                // Checking for an existing child keeps repeated calls from adding a second empty
                // view.
                if (mViewBinding.emptyContainer.childCount<=0) {
                    mViewBinding.emptyContainer.addView(EmptyStateHelper.createEmptyView(mContext))
                }
                mViewBinding.downloadingContainer.removeAllViews()
                mViewBinding.downloadingContainer.visibility = View.GONE
            }
    }

    /**
     * 根据列表是否为空切换列表与空视图的显示
     */
    fun refreshData(){
        // Applies the same visibility switch as updateEntity without touching any row data.
        if (mViewBinding.downloadingContainer.childCount > 0){
            mViewBinding.emptyContainer.visibility = View.GONE
            mViewBinding.downloadingContainer.visibility = View.VISIBLE
        } else {
            mViewBinding.emptyContainer.visibility = View.VISIBLE
            if (mViewBinding.emptyContainer.childCount<=0) {
                mViewBinding.emptyContainer.addView(EmptyStateHelper.createEmptyView(mContext))
            }
            mViewBinding.downloadingContainer.removeAllViews()
            mViewBinding.downloadingContainer.visibility = View.GONE
        }
    }

    /**
     * Each of the eight Aria handlers below logs its event and then passes task.entity to
     * updateEntity.
     */
    @Download.onPre
    fun handlePre(task: DownloadTask) {
        LogUtils.d("啦啦啦onPre")
        updateEntity(task.entity)
    }

    @Download.onTaskCancel
    fun handleTaskCancel(task: DownloadTask) {
        LogUtils.d("啦啦啦onTaskCancel")
        updateEntity(task.entity)
    }

    @Download.onTaskComplete
    fun handleTaskComplete(task: DownloadTask) {
        LogUtils.d("啦啦啦onTaskComplete")
        updateEntity(task.entity)
    }

    @Download.onTaskFail
    fun handleTaskFail(task: DownloadTask) {
        LogUtils.d("啦啦啦onTaskFail")
        updateEntity(task.entity)
    }

    @Download.onTaskRunning
    fun handleTaskRunning(task: DownloadTask) {
        LogUtils.d("啦啦啦onTaskRunning")
        updateEntity(task.entity)
    }

    @Download.onTaskStart
    fun handleTaskStart(task: DownloadTask) {
        LogUtils.d("啦啦啦onTaskStart")
        updateEntity(task.entity)
    }

    @Download.onTaskStop
    fun handleTaskStop(task: DownloadTask) {
        LogUtils.d("啦啦啦onTaskStop")
        updateEntity(task.entity)
    }

    @Download.onWait
    fun handleWait(task: DownloadTask) {
        LogUtils.d("啦啦啦onWait")
        updateEntity(task.entity)
    }

    override fun lazyLoad() {
    }

    companion object {
        /**
         * The title is set on the fragment and also placed in its arguments bundle.
         */
        fun newInstance(title: String?): DownloadingFragment {
            val fragment = DownloadingFragment()
            val bundle = Bundle()
            fragment.title = title
            bundle.putString("", title)
            fragment.arguments = bundle
            return fragment
        }
    }
}
