package com.lanritor.video.ui.view.pop

import android.content.Context
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lanritor.video.databinding.PopTextBinding
import com.lanritor.videp11.R
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.launch
import repository.CategoryRepository

/**
 * The latest notice of the server (its announcement), whether or not it is forced to show.
 */
class NotificationPop(context: Context) : CenterPopupView(context) {
    private val mViewBinding by viewBinding(PopTextBinding::bind, R.id.pop_root)

    override fun getImplLayoutId() = R.layout.pop_text

    override fun onCreate() {
        super.onCreate()
        mViewBinding.tvTitle.text = "通知"
        mViewBinding.btnConfirm.setOnClickListener { dismiss() }
        lifecycleScope.launch {
            mViewBinding.tvContent.text = CategoryRepository.fetchAnnouncement()?.content ?: "暂无通知"
        }
    }
}
