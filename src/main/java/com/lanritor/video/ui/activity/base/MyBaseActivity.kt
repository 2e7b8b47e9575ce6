package com.lanritor.video.ui.activity.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import dialog.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Base of the app's activities: the layout of getLayoutId(), the title in the action bar, a
 * loading dialog, and hooks the pages override, called in this order: parseIntentExtras, the view
 * hooks (initPages, setupViews, initExtra, initEmpty), then the load hooks (initContinuePlay,
 * setupSearch, initAfterLaunch); onResumeHook on each resume.
 */
abstract class MyBaseActivity : AppCompatActivity(), View.OnClickListener {
    var loadingDialog: LoadingDialog? = null

    val hostContext: Context get() = this

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        title = getLayoutTitle() ?: getPageTitle()
        if (!getShouldShowTitleBar()) supportActionBar?.hide()
        parseIntentExtras(intent.extras)
        initPages()
        setupViews()
        initExtra()
        initEmpty()
        initContinuePlay()
        setupSearch()
        initAfterLaunch()
    }

    override fun onResume() {
        super.onResume()
        onResumeHook()
    }

    fun getContext(): Context = this

    open fun getPageTitle(): String? = null
    open fun getLayoutTitle(): String? = null
    open fun getShouldShowTitleBar(): Boolean = true
    open fun isSlidingEnabled(): Boolean = true
    open fun parseIntentExtras(extras: Bundle?) {}
    open fun initBaseView() {}
    open fun initPages() {}
    open fun setupViews() {}
    open fun initExtra() {}
    open fun initEmpty() {}
    open fun initContinuePlay() {}
    open fun setupSearch() {}
    open fun initAfterLaunch() {}
    open fun onResumeHook() {}
    open fun onReloadData() {}

    fun setTitleText(text: String?) {
        title = text
    }

    fun setLayoutTitle(text: String?) = setTitleText(text)

    fun launchCoroutine(block: suspend CoroutineScope.() -> Unit) = lifecycleScope.launch(block = block)

    fun showLoading(message: String = "加载中") {
        if (loadingDialog == null) loadingDialog = LoadingDialog(this, message)
        loadingDialog!!.updateMessage(message)
        loadingDialog!!.show()
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }
}
