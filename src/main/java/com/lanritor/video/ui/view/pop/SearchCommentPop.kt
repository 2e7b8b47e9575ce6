/*
 * Shows a centred popup that searches the repository by videoName and lists the results,
 * highlighting the entry whose id equals doubanId. videoName, doubanId and the click callback must
 * be set before the popup is created, because onCreate reads them when it builds the adapter and
 * starts the search. Picking a row reports it, moves the highlight to it and closes the popup.
 */
package com.lanritor.video.ui.view.pop

import android.content.Context
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lxj.xpopup.core.CenterPopupView
import com.lanritor.video.databinding.PopSearchCommentBinding
import com.lanritor.video.entity.DoubanAuthoritySearchItem
import com.lanritor.video.ui.adapter.SearchCommentAdapter
import com.lanritor.videp11.R
import ext.setThrottledClick
import kotlinx.coroutines.launch
import repository.DoubanAuthorityRepository

class SearchCommentPop(context: Context) : CenterPopupView(context) {

    private val mViewBinding by viewBinding(PopSearchCommentBinding::bind, R.id.pop_root)

    lateinit var adapter: SearchCommentAdapter

    /**
     * Unset until setItemClick is called, so a row tap before that throws.
     */
    lateinit var onItemClick: (DoubanAuthoritySearchItem) -> Unit

    fun setItemClick(itemClick: (DoubanAuthoritySearchItem) -> Unit) {
        this.onItemClick = itemClick
    }

    var videoName=""

    var doubanId=""

    override fun getImplLayoutId(): Int {
        return R.layout.pop_search_comment
    }

    override fun onCreate() {
        super.onCreate()

        adapter = SearchCommentAdapter()
        adapter.selectedId = doubanId
        // The callback gets the tapped item before the highlight moves; the row's id must be
        // non-null, and resetting the list with its own data redraws the new highlight.
        adapter.setOnItemClickListener { _, _, position ->
            onItemClick.invoke(adapter.data[position])
            adapter.selectedId = adapter.data[position].id!!
            refreshAdapterList()
            dismiss()
        }
        mViewBinding.recyclerView.adapter = adapter

        mViewBinding.ivClose.setThrottledClick {
            dismiss()
        }
        loadAuthoritySearchData()
    }

    fun loadAuthoritySearchData() {
        // A null search result leaves the list as it is; otherwise results are appended, so each
        // call adds another batch.
        lifecycleScope.launch {
            val list = DoubanAuthorityRepository.searchAuthority(videoName)
            list?.let {
                adapter.addData(it)
            }
        }
    }

    fun refreshAdapterList() {
        adapter.setList(adapter.data)
    }

}
