/*
 * Lists finished downloads by matching the app's database download records against Aria's
 * completed tasks by task id. All setup runs in initClicks: it registers the fragment with Aria,
 * builds the adapter, and makes the first load. Tapping a row opens its file in an external video
 * app through a FileProvider content URI. A row's delete action asks for confirmation, then
 * cancels the Aria task, deletes the database record, and reloads the list. refreshData lets other
 * code reload the list once initClicks has run.
 */
package com.lanritor.video.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.lanritor.video.databinding.FragmentDownloadBinding
import com.lanritor.video.entity.DownLoadCompleteData
import com.lanritor.video.ui.adapter.DownLoadListAdapter
import com.lanritor.video.ui.fragment.base.MyBaseFragment
import com.lanritor.videp11.R
import app.database.VideoDatabase
import dialog.showConfirmDialog
import helper.EmptyStateHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

class DownloadFragment : MyBaseFragment() {

    /**
     * It is set only in initClicks; calling loadCompleteTasks or refreshData before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: DownLoadListAdapter
    val mViewBinding: FragmentDownloadBinding by viewBinding(FragmentDownloadBinding::bind, R.id.rv_content)

    companion object {
        fun newInstance(title: String?): DownloadFragment {
            val fragment = DownloadFragment()
            val bundle = Bundle()
            fragment.setTitle(title)
            bundle.putString("", title)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_download

    override fun initParams() {
    }

    override fun onClick(v: View?) {}

    override fun initViews() {}

    override fun initData() {}

    override fun initClicks() {
        Aria.download(this).register()
        adapter = DownLoadListAdapter{
            // it is the task id of the row being deleted; it is used both for Aria and for the
            // database lookup.
            showConfirmDialog(requireContext(),"操作","确定删除该任务吗",{
                Aria.download(context).load(it).cancel(true)
                val task = VideoDatabase.getDownloadByTaskId(it)
                // The !! throws when the database has no record for this task id.
                VideoDatabase.deleteDownload(task!!.id)
                // The job is tied to the fragment's lifecycle and is cancelled if the fragment is
                // destroyed. The loading indicator stays up for a fixed second before the list
                // reloads.
                lifecycleScope.launch {
                    showLoading("删除中")
                    delay(1000)
                    loadCompleteTasks()
                    dismissLoading()
                }
            })
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val completeTask = adapter.data[position] as DownLoadCompleteData
            // The !! assumes the clicked item carries a download entity; an m3u8 task's file is its
            // m3u8 entity's, a plain file's is the task's own.
            val entity = Aria.download(this).getDownloadEntity(completeTask.downloadEntity!!.id)
            val path = entity.m3U8Entity?.filePath ?: entity.filePath
            LogUtils.d(path)
            val file = File(path)
            val intent = Intent(Intent.ACTION_VIEW)
            // The read grant lets the receiving player open the content URI. The authority must
            // match a provider declared as the package name plus ".fileprovider".
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            val uri = FileProvider.getUriForFile(mContext, AppUtils.getAppPackageName() + ".fileprovider", file)
            intent.setDataAndType(uri, "video/*")
            startActivity(intent)
        }
        mViewBinding.rvContent.adapter = adapter
        loadCompleteTasks()
    }

    fun refreshData(){
        loadCompleteTasks()
    }

    /**
     * Rows follow database order. For example, database task ids 5 and 7 with Aria completed ids 5
     * and 9 list only task 5. A null list from either source gives no rows.
     */
    fun loadCompleteTasks(){
        val downLoadCompleteDataList = mutableListOf<DownLoadCompleteData>()
        val downLoadDataList = VideoDatabase.getDownloads()
        val downloadEntityList: List<DownloadEntity>? = Aria.download(this).getAllCompleteTask()
        downLoadDataList?.forEach { downLoadData ->
            // 取第一个任务 id 匹配的已完成任务
            val downloadEntity = downloadEntityList?.firstOrNull { completeTask ->
                completeTask.id == downLoadData.taskId
            }
            if (downloadEntity != null) {
                downLoadCompleteDataList.add(DownLoadCompleteData(downloadEntity, downLoadData))
            }
        }
        // With no matches, the list is cleared and the empty-state view is shown instead.
        if (downLoadCompleteDataList.isEmpty()) {
            adapter.setList(null)
            adapter.setEmptyView(EmptyStateHelper.createEmptyView(mContext))
        } else {
            adapter.setList(downLoadCompleteDataList)
        }
        // Forces a full redraw after setList, including the empty case.
        adapter.notifyDataSetChanged()
    }

    override fun initObservers() {}
}
