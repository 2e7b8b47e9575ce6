package com.lanritor.video.ui.view.pop

import android.content.Context
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import repository.CategoryRepository

/**
 * The latest notice of the server (its announcement), whether or not it is forced to show.
 */
class NotificationPop(context: Context) : TextPop(context, "通知") {
    override fun onCreate() {
        super.onCreate()
        lifecycleScope.launch {
            mViewBinding.tvContent.text = CategoryRepository.fetchAnnouncement()?.content ?: "暂无通知"
        }
    }
}
