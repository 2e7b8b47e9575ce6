/*
 * Shows a centered popup that searches for cast devices, lists them, and casts the current video
 * to the one the user taps. onCreate sets up the list, binds the cast service and starts observing
 * search results. A tap runs castToDevice, which opens a session, attaches logging observers and
 * plays videoUrl with videoTitle. dismiss stops any session, unbinds the service and releases the
 * shared CastManager instance.
 */
package com.lanritor.video.ui.view.pop

import android.content.Context
import android.content.ServiceConnection
import b0.CastCallback
import b0.CastConnectCallback
import b0.CastSession
import by.kirich1409.viewbindingdelegate.viewBinding
import c0.CastDevice
import c0.CastMediaType
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lanritor.video.databinding.PopCastScreenBinding
import com.lanritor.video.ui.adapter.SearchCastScreenListAdapter
import com.lanritor.videp11.R
import a0.CastManager
import ext.setThrottledClick
import ext.visible
import helper.EmptyStateHelper
import xd.CastDeviceInfo

class CastScreenPop(context: Context) : CenterPopupView(context) {
    /** 当前投屏会话 */
    private var castSession: CastSession? = null

    private val mViewBinding by viewBinding(PopCastScreenBinding::bind, R.id.pop_root)
    /**
     * Both values are read only when a device is tapped. They must be set before then, because
     * castToDevice passes them straight to play.
     */
    var videoUrl: String = ""
    var videoTitle: String = ""
    lateinit var adapter: SearchCastScreenListAdapter
    /**
     * Kept from bindCastService so that dismiss can hand the same connection back to
     * disconnectService.
     */
    private var serviceConnection: ServiceConnection? = null

    override fun onCreate() {
        super.onCreate()

        /* 初始化 */
        adapter = SearchCastScreenListAdapter()
        // The position indexes adapter.data, so castToDevice receives the device shown in the
        // tapped row.
        adapter.setOnItemClickListener { _, view, position ->
            castToDevice(adapter.data[position])
        }
        mViewBinding.rvContent.adapter = adapter
        mViewBinding.ivClose.setThrottledClick {
            dismiss()
        }
        // The service is bound before the search starts, and both happen once each time the popup
        // is created.
        bindCastService()
        startSearch()
    }

    /** The observers live as long as the popup. */
    fun CastSession.observeSession() {
        /* 观察投屏状态 */
        state.observe(this@CastScreenPop) { state ->
            LogUtils.d("当前状态：${state}")
        }
        /* 观察投屏进度 */
        progress.observe(this@CastScreenPop) { progress ->
            LogUtils.d("当前进度：${TimeUtils.millis2String(progress, "mm:ss")}")
        }

        /* 观察设备列表 */
        devices.observe(this@CastScreenPop) { devices ->
        }

        /* 观察错误 */
        error.observe(this@CastScreenPop) { error ->
        }
    }

    /**
     * 绑定投屏服务
     */
    fun bindCastService() {
        // The connection callback is empty. The only thing kept is the returned ServiceConnection,
        // which dismiss later unbinds.
        serviceConnection = CastManager.getInstance().connectService(context) { }
    }

    /**
     * 显示空状态
     */
    fun showEmptyState() {
        mViewBinding.loadingView.hide() // 隐藏加载指示器
        mViewBinding.rvContent.visible()
        // Passing null clears any devices from an earlier result, so the empty view set next is
        // what the list shows.
        adapter.setList(null) // 清空现有数据
        adapter.setEmptyView(EmptyStateHelper.createEmptyView(context)) // 设置空状态视图
    }

    /**
     * 开始搜索投屏设备
     */
    fun startSearch() {
        // This title stays until the search LiveData emits. That LiveData is observed with this
        // popup as its lifecycle owner, so results stop arriving once the popup's lifecycle ends.
        mViewBinding.castResultTvTitle.text = "搜索中"

        // 开始搜索投屏设备
        CastManager.getInstance().searchResults().observe(this) { deviceList ->
            mViewBinding.castResultTvTitle.text = "搜索完成"

            // A null result and an empty list both lead to the empty state and a toast. Otherwise
            // the loader is hidden and the new devices replace the whole list.
            if (deviceList.isNullOrEmpty()) {
                // 无搜索结果时显示空状态
                showEmptyState()
                ToastUtils.showShort("暂无可投屏设备")
            } else {
                // 更新设备列表
                hideLoading()
                adapter.setList(deviceList)
            }
        }
    }

    /**
     * 隐藏加载状态
     */
    fun hideLoading() {
        mViewBinding.loadingView.hide()
        mViewBinding.rvContent.visible()
    }

    /**
     * 连接指定设备并开始投屏
     * @param device 要投屏的设备信息
     */
    fun castToDevice(device: CastDevice) {
        // 连接指定设备
        castSession = CastManager.getInstance().connect(device, object : CastConnectCallback {
            override fun onConnected(device: CastDeviceInfo<*, *, *>) {
                super.onConnected(device)
                ToastUtils.showShort("连接成功")
            }

            override fun onConnectFailed(device: CastDeviceInfo<*, *, *>) {
                super.onConnectFailed(device)
                ToastUtils.showShort("连接失败")
            }
        })

        // 开始投屏
        castSession?.observeSession()
        // Observing and play are requested right after connect returns, without waiting for
        // onConnected. If connect gives null, both safe calls are skipped and nothing plays.
        castSession?.play(
            videoUrl,
            videoTitle,
            CastMediaType.TYPE_VIDEO,
            object : CastCallback<Unit> {
                override fun onSuccess(result: Unit) {
                    ToastUtils.showShort("投放成功")
                }

                override fun onFailure(msg: String) {
                    ToastUtils.showShort("投放失败")
                }
            },
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_cast_screen
    }

    /**
     * The base dismiss runs first. After that, any active session is told to stop casting, then
     * the service is unbound and the manager released. With no session, only the last two steps
     * run.
     */
    override fun dismiss() {
        super.dismiss()
        castSession?.stopCasting(object : CastCallback<Unit> {
            override fun onSuccess(result: Unit) {
                LogUtils.d("停止成功")
            }

            override fun onFailure(msg: String) {
                LogUtils.d("停止失败")
            }
        })
        CastManager.getInstance().disconnectService(context, serviceConnection)
        CastManager.getInstance().release()
    }

}
