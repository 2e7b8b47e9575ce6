/*
 * Runs the setup hooks of its subclasses in a fixed order and keeps the state they share: the page
 * counter, a loading dialog that is reused across calls, and an optional full-page tip. Coroutines
 * started here belong to the view's lifecycle, and state bound to the view is reset when the view
 * is destroyed.
 */
package com.lanritor.video.ui.fragment.base

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.lanritor.videp11.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dialog.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Base of the app's fragments: inflates getLayoutId(), then calls the view hooks the pages
 * override (initParams, initView(s), onViewReady, initAdapter, the listener hooks, the observer
 * hooks), then the load hooks (initData, loadData, onDataLoaded). The first resume calls the lazy
 * load hooks (onLazyLoad, lazyLoad, reloadData); each resume calls onFragmentResume.
 */
abstract class MyBaseFragment : Fragment(), View.OnClickListener {
    /** The page title, shown as the tab title by HomePagerAdapter. */
    var title: String? = null
        @JvmName("assignTitle") set

    var fragmentTitle: String?
        get() = title
        set(value) {
            title = value
        }

    /** The current page of a paged list. */
    var page = 1

    /**
     * Set on the first resume and cleared in onDestroyView, so a fragment whose view is recreated,
     * for example when it comes back from the back stack, lazy-loads again.
     */
    private var lazyLoaded = false
    /**
     * Created by the first showLoading and reused afterwards, so it keeps the context it was first
     * built with.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Built by showEmptyTip and dropped in onDestroyView, so a new view gets a new tip.
     */
    private var emptyTip: TextView? = null

    val mContext: Context
        @JvmName("hostContext") get() = requireContext()

    fun getMContext(): Context = mContext

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initParams()
        initView()
        initViews()
        onViewReady()
        initAdapter()
        initListener()
        initListeners()
        setClickListeners()
        initClicks()
        initObserver()
        initObservers()
        initData()
        loadData()
        onDataLoaded()
    }

    override fun onResume() {
        super.onResume()
        if (!lazyLoaded) {
            lazyLoaded = true
            onLazyLoad()
            lazyLoad()
            reloadData()
        }
        onFragmentResume()
    }

    override fun onStart() {
        super.onStart()
        onStartCleanup()
        onStartVisible()
    }

    override fun onPause() {
        super.onPause()
        onPauseCleanup()
    }

    override fun onStop() {
        super.onStop()
        onStopVisible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lazyLoaded = false
        emptyTip = null
        onDestroyCleanup()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseResources()
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setPageTitle(title: String?) = setTitle(title)

    open fun isEnabled(): Boolean = true
    open fun initParams() {}
    open fun initView() {}
    open fun initViews() {}
    open fun onViewReady() {}
    open fun initAdapter() {}
    open fun initListener() {}
    open fun initListeners() {}
    open fun setClickListeners() {}
    open fun initClicks() {}
    open fun initObserver() {}
    open fun initObservers() {}
    open fun initData() {}
    open fun loadData() {}
    open fun onDataLoaded() {}
    open fun onLazyLoad() {}
    open fun lazyLoad() {}
    open fun reloadData() {}
    open fun onFragmentResume() {}
    open fun reloadSelection() {}
    open fun onStartCleanup() {}
    open fun onStartVisible() {}
    open fun onPauseCleanup() {}
    open fun onStopVisible() {}
    open fun onDestroyCleanup() {}
    open fun releaseResources() {}

    /**
     * Launches in the view's lifecycle scope, so the block is cancelled when the view is
     * destroyed. Calling it while there is no view throws, because viewLifecycleOwner is
     * unavailable then.
     */
    fun launchCoroutine(block: suspend CoroutineScope.() -> Unit) = viewLifecycleOwner.lifecycleScope.launch(block = block)

    fun launchTask(block: suspend CoroutineScope.() -> Unit) = launchCoroutine(block)

    /** Ends the refresh and the load-more of a paged list. */
    fun finishLoad(refreshLayout: SmartRefreshLayout) {
        // Both are ended so that one call works whether a refresh or a load-more was running.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    /** Shows message over the page until hideLoading(). */
    fun showEmptyTip(message: String) {
        // Does nothing before the view exists or when the root is not a ViewGroup.
        val root = view as? ViewGroup ?: return
        // The tip is added only once and covers the whole root. It is clickable so touches don't
        // reach the page below, and later calls change only its text and visibility.
        val tip = emptyTip ?: TextView(mContext).apply {
            gravity = Gravity.CENTER
            setTextColor(mContext.getColor(R.color.font_gray))
            setBackgroundColor(mContext.getColor(R.color.white))
            isClickable = true
            root.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        emptyTip = tip
        tip.text = message
        tip.visibility = View.VISIBLE
    }

    fun showLoading(message: String = "加载中") {
        // The message passed the first time builds the dialog, and updateMessage then applies each
        // call's own message.
        if (loadingDialog == null) loadingDialog = LoadingDialog(mContext, message)
        loadingDialog!!.updateMessage(message)
        loadingDialog!!.show()
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
        emptyTip?.visibility = View.GONE
    }

    fun dismissLoading() = hideLoading()
}
