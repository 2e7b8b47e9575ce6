/*
 * Shows the list of subscription sources from CategoryRepository and lets the user import one into
 * the local VideoDatabase. loadData fetches the list into sourceList, and refreshData marks each
 * entry imported if a stored record has the same url before handing the list to the adapter.
 * Tapping an entry's import button stores or refreshes that record and then subscribes to the url
 * behind a loading dialog. When subscribing ends, the list is redrawn so the entry's import state
 * updates.
 */
package com.lanritor.video.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanritor.video.databinding.FragmentSourceSquareBinding
import com.lanritor.video.dbentity.DbTvBox
import com.lanritor.video.entity.SourceSquareData
import com.lanritor.video.ui.adapter.SquareListAdapter
import com.lanritor.video.ui.fragment.base.MyBaseFragment
import com.lanritor.videp11.R
import app.database.VideoDatabase
import dialog.LoadingDialog
import helper.ActionHelper
import helper.EmptyStateHelper
import kotlinx.coroutines.launch
import repository.CategoryRepository
import app.subscribe.SubscribeManager

class SourceSquareFragment : MyBaseFragment() {
    override fun initListener() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_source_square
    }

    override fun initView() {
    }

    override fun onClick(v: View?) {
    }

    /**
     * Redraws on every return to the screen so import flags reflect database changes made
     * elsewhere.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.d("刷新数据")
        refreshData()
    }

    /**
     * Stays null until loadData's task finishes; its order must match the adapter's list because
     * click positions index into it.
     */
    var sourceList: List<SourceSquareData>? = null

    /**
     * The fetch runs inside launchTask, and refreshData is called only after sourceList is
     * assigned.
     */
    override fun loadData() {
        launchTask {
            sourceList = CategoryRepository.getAllSourceSquares()
            refreshData()
        }
    }


    override fun onDataLoaded() {
    }

    lateinit var mAdapter: SquareListAdapter
    override fun initAdapter() {
        mAdapter = SquareListAdapter()
        mAdapter.addChildClickViewIds(R.id.btn_import)
        mAdapter.setOnItemChildClickListener { baseAdapter, view, position ->
            onImportButtonClick(baseAdapter, view, position)
        }
        mViewBinding.recyclerView.adapter = mAdapter
    }

    private fun onImportButtonClick(
        baseAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val id = view.id
        //点击了导入
        if (id == R.id.btn_import) {
            // Entries already marked imported ignore the tap, so only new urls start an import.
            if (!sourceList!![position].isImport) {
                val url = sourceList!![position].url!!
                importSource(url)
            }
        }
    }

    /**
     * 导入站点
     *
     * @param url 站点地址
     */
    fun importSource(url: String) {
        ActionHelper.execute(getMContext()) {
            val db = VideoDatabase

            var tvbox = db.getTvBoxByUrl(url)

            // Re-importing an existing url first drops the video and parse sources of the
            // record's url, then refreshes the url and update time on that same record.
            if (tvbox != null) {
                // The record was found by this same url, so these deletions clear the sources
                // saved under it before they are parsed again.
                db.deleteVideoSourcesByTvbox(tvbox.url!!)
                db.deleteParseSourcesByTvbox(tvbox.url!!)
                // Removes the file saved for the earlier import, if one is still on disk.
                if (FileUtils.isFileExists(tvbox.filePath)) {
                    FileUtils.delete(tvbox.filePath)
                }
                tvbox.url = url
                tvbox.updateTime = TimeUtils.getNowDate().time
            } else {
                tvbox = DbTvBox()
                tvbox.url = url
                tvbox.enable = true
            }
            // A new record is enabled, while an existing one keeps its own enable flag.
            db.upsertTvBox(tvbox)
            parseUrl(url, ::parseUrlCallback)
        }
    }

    /**
     * 解析源
     */
    private fun parseUrl(url: String, callback: () -> Unit) {
        lifecycleScope.launch {
            val dialog = LoadingDialog(getMContext(), "开始解析url")
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            // A failed subscription is caught and shown as a toast, so the callback and the dialog
            // dismissal still run.
            try {
                SubscribeManager.initDialog(dialog)
                    .subscribe(url)
            } catch (e: Throwable) {
                e.printStackTrace()
                ToastUtils.showShort("订阅失败" + e.message)
            }
            callback()
            dialog.dismiss()
        }

    }

    fun refreshData() {
        if (sourceList != null && sourceList!!.isNotEmpty()) {
            val sortedData = sourceList!!.sortedWith(compareBy { it.url })
            sortedData.forEach {
                // An entry counts as imported exactly when the database holds a record with its
                // url.
                it.isImport = VideoDatabase.getTvBoxByUrl(it.url!!) != null
            }
            mAdapter.setList(sourceList)
        } else {
            // With a null or empty source list, the adapter is cleared and shows the empty-state
            // view.
            mAdapter.setList(null)
            mAdapter.setEmptyView(EmptyStateHelper.createEmptyView(getMContext()))
        }
    }

    /**
     * 解析url回调
     */
    private fun parseUrlCallback() {
        refreshData()
    }

    companion object {
        fun newInstance(title: String): SourceSquareFragment {
            val fragment = SourceSquareFragment()
            val bundle = Bundle()
            // The title is kept on the fragment and also copied into its arguments bundle.
            fragment.setTitle(title)
            bundle.putString("", title)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Binds the layout through the view with id ll_root.
     */
    private val mViewBinding by viewBinding<SourceSquareFragment, FragmentSourceSquareBinding>(
        FragmentSourceSquareBinding::bind,
        R.id.ll_root
    )
}
