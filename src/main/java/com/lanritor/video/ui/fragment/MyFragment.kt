/*
 * Drives the personal tab: settings toggles, entry rows that open other screens, a mini list of
 * recent watch history, the player-kernel label and the subscription status. Toggle state lives in
 * SPStaticUtils preferences under "wbg.video..." keys, and each toggle writes its key and then
 * redraws the views that depend on it. initView binds views, listeners and the history adapter;
 * onResume reloads history and resets the player kernel. Clicks on every entry row go through the
 * single onClick chain, which compares the clicked view against the bindings. The subscription
 * label is recomputed from VideoDatabase after the subscribe popup closes and when refreshData is
 * called.
 */
package com.lanritor.video.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.lxj.xpopup.XPopup
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager
import com.lanritor.video.databinding.FragmentMyBinding
import com.lanritor.video.dbentity.DbHistory
import com.lanritor.video.entity.VideoDetail
import com.lanritor.video.ui.activity.MainActivity
import com.lanritor.video.ui.activity.about.AboutActivity
import com.lanritor.video.ui.activity.collect.CollectActivity
import com.lanritor.video.ui.activity.common.LaboratoryActivity
import com.lanritor.video.ui.activity.common.WebActivity
import com.lanritor.video.ui.activity.download.DownloadActivity
import com.lanritor.video.ui.activity.help.ChangeLogActivity
import com.lanritor.video.ui.activity.help.DirectionsUseActivity
import com.lanritor.video.ui.activity.history.HistoryActivity
import com.lanritor.video.ui.activity.setting.ParseManagerListActivity
import com.lanritor.video.ui.activity.setting.PlayerSettingActivity
import com.lanritor.video.ui.activity.setting.SourceManagerListActivity
import com.lanritor.video.ui.activity.setting.WebResourceManagerListActivity
import com.lanritor.video.ui.activity.share.ShareActivity
import com.lanritor.video.ui.activity.video.VideoDetailNewActivity
import com.lanritor.video.ui.adapter.HistoryMiniListAdapter
import com.lanritor.video.ui.fragment.base.MyBaseFragment
import com.lanritor.video.ui.view.pop.TvboxBottomPop
import com.lanritor.videp11.R
import app.database.VideoDatabase
import ext.gone
import ext.visible
import helper.ActionHelper
import helper.EmptyStateHelper
import helper.TvBoxCacheManager
import utils.IntentBuilder
import utils.UiUtils
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

class MyFragment : MyBaseFragment() {

    /**
     * Created in initView, so it must be set before updateHistoryList touches it.
     */
    lateinit var adapter: HistoryMiniListAdapter

    companion object {
        /**
         * Records the title both as the page title and in the arguments bundle, so it is still
         * there when the fragment is recreated from its arguments.
         */
        fun newInstance(title: String): MyFragment {
            val fragment = MyFragment()
            val bundle = Bundle()
            fragment.setPageTitle(title)
            bundle.putString("", title)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my
    }

    /**
     * Binds against the view whose id is main_root inside the fragment_my layout; it is usable
     * only while the fragment's view exists.
     */
    val mViewBinding: FragmentMyBinding by viewBinding(FragmentMyBinding::bind, R.id.main_root)

    override fun initView() {
        // These three rows start hidden; they stay in the click list below, so their branches run
        // only if something shows them again.
        mViewBinding.rlLaboratory.gone()
        mViewBinding.rlSwitchKernel.gone()
        mViewBinding.rlSubscribe.gone()
        mViewBinding.tvVersion.text = "当前版本号:" + AppUtils.getAppVersionName()
        //隐私自动同步订阅开关
        mViewBinding.swSubscribe.setChecked(SPStaticUtils.getBoolean("wbg.video.auto.subscribe"))
        // Every flip stores the new value first, because updateManagerVisibility reads it back
        // from preferences rather than from isOn.
        mViewBinding.swSubscribe.setOnCheckedChangeListener { isOn ->
            SPStaticUtils.put("wbg.video.auto.subscribe", isOn)
            updateManagerVisibility()
        }
        // Initial call so the manager rows match the stored value before the user touches the
        // switch.
        updateManagerVisibility()

        //隐私无痕浏览开关
        mViewBinding.swTraceless.setChecked(SPStaticUtils.getBoolean("wbg.video.browse.traceless", false))
        mViewBinding.swTraceless.setOnCheckedChangeListener { isOn ->
            SPStaticUtils.put("wbg.video.browse.traceless", isOn)
        }

        // Sets the switch from the stored value before the listener is attached, so this first
        // setChecked cannot trigger a write.
        updateWatchModeView()
        mViewBinding.swWatchMode.setOnCheckedChangeListener { isOn ->
            SPStaticUtils.put("wbg.video.browse.watch.mode", isOn)
            updateWatchModeView()
        }

        //隐私无痕浏览开关
        mViewBinding.swTraceless.setOnCheckedChangeListener { isOn ->
            SPStaticUtils.put("wbg.video.browse.traceless", isOn)
        }
        mViewBinding.swFloatVideo.setChecked(SPStaticUtils.getBoolean("wbg.video.float.video", false))
        mViewBinding.swFloatVideo.setOnCheckedChangeListener { isOn ->
            SPStaticUtils.put("wbg.video.float.video", isOn)
        }

        // Every view in this array is handed to UiUtils with this fragment; onClick then tells
        // them apart by comparing identities.
        val views = arrayOf<View>(
            mViewBinding.llCopy,
            mViewBinding.llCollect,
            mViewBinding.llDownload,
            mViewBinding.rlDirectionsUse,
            mViewBinding.rlChangeLog,
            mViewBinding.llHistory,
            mViewBinding.llFeedback,
            mViewBinding.rlPlayerSetting,
            mViewBinding.rlSourceManager,
            mViewBinding.rlWebSourceManager,
            mViewBinding.rlParseManager,
            mViewBinding.rlHistory,
            mViewBinding.rlShare,
            mViewBinding.rlFeedback,
            mViewBinding.rlCheckVersion,
            mViewBinding.rlExchange,
            mViewBinding.rlChannel,
            mViewBinding.rlTelegram,
            mViewBinding.rlAboutUs,
            mViewBinding.rlSwitchKernel,
            mViewBinding.rlClearCache,
            mViewBinding.rlLaboratory,
            mViewBinding.rlTvboxSubscribe
        )
        UiUtils.setOnClickListeners(this, *views)

        adapter = HistoryMiniListAdapter()
        mViewBinding.rvHistory.adapter = adapter
        // The lambda's adapter parameter shadows the field. The row is rebuilt into a VideoDetail
        // from its stored JSON and opened with historyResultFlag set to true.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as DbHistory
            val videoDetail: VideoDetail = GsonUtils.fromJson(
                item.detailJson,
                VideoDetail::class.java
            )
            val pairs = arrayOf(
                "videoDetail" to videoDetail,
                "historyResultFlag" to true
            )
            // When the fragment is detached, activity is null and the click does nothing.
            activity?.let {
                it.startActivity(IntentBuilder.putExtras(Intent(it, VideoDetailNewActivity::class.java), *pairs))
            }
        }

        //显示当前播放核心
        updateKernelName()
        updateSubscribeStatus()
    }


    override fun onStartVisible() {

    }

    override fun onStopVisible() {

    }

    override fun onLazyLoad() {

    }

    /**
     * First matching branch wins; a view not named here is ignored. llHistory and rlHistory both
     * open HistoryActivity.
     */
    override fun onClick(v: View) {
        if (v == mViewBinding.llCopy) {
            // The copy entry has no action
        } else if (v == mViewBinding.llCollect) {
            activity?.let { it.startActivity(IntentBuilder.putExtras(Intent(it, CollectActivity::class.java))) }
        } else if (v == mViewBinding.llDownload) {
            activity?.let { it.startActivity(IntentBuilder.putExtras(Intent(it, DownloadActivity::class.java))) }
        } else if (v == mViewBinding.llHistory) {
            activity?.let { it.startActivity(IntentBuilder.putExtras(Intent(it, HistoryActivity::class.java))) }
        } else if (v == mViewBinding.rlDirectionsUse) {
            activity?.let { it.startActivity(IntentBuilder.putExtras(Intent(it, DirectionsUseActivity::class.java))) }
        } else if (v == mViewBinding.rlChangeLog) {
            activity?.let { it.startActivity(IntentBuilder.putExtras(Intent(it, ChangeLogActivity::class.java))) }
        } else if (v == mViewBinding.llFeedback) {
            UiUtils.showToast("正在开发中/(ㄒoㄒ)/~~")
        } else if (v == mViewBinding.rlPlayerSetting) {
            activity?.let { it.startActivity(IntentBuilder.putExtras(Intent(it, PlayerSettingActivity::class.java))) }
        } else if (v == mViewBinding.rlSourceManager) {
            activity?.let { it.startActivity(IntentBuilder.putExtras(Intent(it, SourceManagerListActivity::class.java))) }
        } else if (v == mViewBinding.rlWebSourceManager) {
            activity?.let { it.startActivity(IntentBuilder.putExtras(Intent(it, WebResourceManagerListActivity::class.java))) }
        } else if (v == mViewBinding.rlParseManager) {
            activity?.let { it.startActivity(IntentBuilder.putExtras(Intent(it, ParseManagerListActivity::class.java))) }
        } else if (v == mViewBinding.rlHistory) {
            activity?.let { it.startActivity(IntentBuilder.putExtras(Intent(it, HistoryActivity::class.java))) }
        } else if (v == mViewBinding.rlShare) {
            activity?.let { it.startActivity(IntentBuilder.putExtras(Intent(it, ShareActivity::class.java))) }
        } else if (v == mViewBinding.rlFeedback) {
            openFeedback()
        } else if (v == mViewBinding.rlCheckVersion) {
            (activity as MainActivity).checkUpdateVersion(true)
        } else if (v == mViewBinding.rlExchange) {
            EmptyStateHelper.openExchange(getMContext())
        } else if (v == mViewBinding.rlChannel) {
            EmptyStateHelper.openUrl(
                activity = getMContext(),
                url = "https://channel.example/share",
            )
        } else if (v == mViewBinding.rlTelegram) {
            EmptyStateHelper.openUrl(
                activity = getMContext(),
                url = "https://chat.example/join",
            )
        } else if (v == mViewBinding.rlAboutUs) {
            activity?.let { it.startActivity(IntentBuilder.putExtras(Intent(it, AboutActivity::class.java))) }
        } else if (v == mViewBinding.rlSwitchKernel) {
            // Cycles Ijk to Exo to System to Ijk; for example, with Exo current the next choice is
            // System. Any other manager is left as it is, and the label is refreshed either way.
            val curPlayer = PlayerFactory.getPlayManager()
            if (curPlayer is IjkPlayerManager) {
                PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
            } else if (curPlayer is Exo2PlayerManager) {
                PlayerFactory.setPlayManager(SystemPlayerManager::class.java)
            } else if (curPlayer is SystemPlayerManager) {
                PlayerFactory.setPlayManager(IjkPlayerManager::class.java)
            }
            updateKernelName()
        } else if (v == mViewBinding.rlClearCache) {
            // Clears the TvBox cache and then the app's internal cache before confirming with a
            // toast.
            TvBoxCacheManager.clearAll()
            com.blankj.utilcode.util.CleanUtils.cleanInternalCache()
            UiUtils.showToast("清除内核缓存成功")
        } else if (v == mViewBinding.rlLaboratory) {
            activity?.let { it.startActivity(IntentBuilder.putExtras(Intent(it, LaboratoryActivity::class.java))) }
        } else if (v == mViewBinding.rlTvboxSubscribe) {
            showSubscribeDialog()
        }
    }

    /**
     * Opens WebActivity with the feedback page passed as the "url" extra.
     */
    fun openFeedback() {
        val pairs = arrayOf("url" to "https://feedback.example/embed/phone/100000")
        activity?.let {
            it.startActivity(IntentBuilder.putExtras(Intent(it, WebActivity::class.java), *pairs))
        }
    }

    override fun initListener() {
    }

    /**
     * Runs on every return to this tab. History is reloaded so newly watched items appear, and the
     * kernel is set back to Exo each time, so a switch made through rlSwitchKernel lasts only
     * until the next resume.
     */
    override fun onResume() {
        super.onResume()
        updateHistoryList()
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        updateKernelName()
    }

    fun updateHistoryList() {
        // A null or empty page hides the list. The adapter keeps its old rows while hidden and is
        // only replaced when new rows exist. The list shows the first (newest) page.
        val list = VideoDatabase.getHistoryPage(1)
        if (list.isNullOrEmpty()) {
            mViewBinding.rvHistory.gone()
        } else {
            adapter.setList(list)
            mViewBinding.rvHistory.visible()
        }
    }

    /**
     * Has no else branch: with any other manager type the label keeps its previous text.
     */
    fun updateKernelName() {
        when (PlayerFactory.getPlayManager()) {
            is IjkPlayerManager -> {
                mViewBinding.tvKernelName.text = "ijk内核"
            }

            is Exo2PlayerManager -> {
                mViewBinding.tvKernelName.text = "exo内核"
            }

            is SystemPlayerManager -> {
                mViewBinding.tvKernelName.text = "系统内核"
            }
        }
    }

    /**
     * With auto-subscribe on, the source, parse and web-source manager rows and their divider
     * lines are all hidden. With it off, all six are shown again, so each row and its line always
     * change together.
     */
    fun updateManagerVisibility() {
        if (SPStaticUtils.getBoolean("wbg.video.auto.subscribe")) {
            mViewBinding.rlSourceManager.gone()
            mViewBinding.rlParseManager.gone()
            mViewBinding.rlWebSourceManager.gone()
            mViewBinding.rlSourceManagerLine.vGrayLine.gone()
            mViewBinding.rlParseManagerLine.vGrayLine.gone()
            mViewBinding.rlWebSourceManagerLine.vGrayLine.gone()
        } else {
            mViewBinding.rlSourceManager.visible()
            mViewBinding.rlParseManager.visible()
            mViewBinding.rlWebSourceManager.visible()
            mViewBinding.rlSourceManagerLine.vGrayLine.visible()
            mViewBinding.rlParseManagerLine.vGrayLine.visible()
            mViewBinding.rlWebSourceManagerLine.vGrayLine.visible()
        }
    }


    /**
     * Reads the stored mode with a default of false, then syncs the switch, text and icon from it.
     * The listener also calls this, so the label always follows the saved value rather than the
     * switch alone.
     */
    fun updateWatchModeView() {
        val isAdultMode = SPStaticUtils.getBoolean("wbg.video.browse.watch.mode", false)
        mViewBinding.swWatchMode.setChecked(isAdultMode)
        if (isAdultMode) {
            mViewBinding.tvWatchMode.text = "壮年模式(骚年要节制哦)"
            mViewBinding.ivWatchMode.setImageResource(R.drawable.ic_prime)
        } else {
            mViewBinding.tvWatchMode.text = "青少年模式(默认)"
            mViewBinding.ivWatchMode.setImageResource(R.drawable.ic_teenagers)
        }
    }

    /**
     * The body runs inside ActionHelper.execute with this fragment's context. Whenever the popup
     * is dismissed, the status label is refreshed.
     */
    fun showSubscribeDialog() {
        ActionHelper.execute(getMContext()) {
            val subscribeList = VideoDatabase.getTvBoxes()
            val pop = TvboxBottomPop(getMContext())
            pop.setOnDismiss { updateSubscribeStatus() }
            // With no saved TvBox entries, the popup asks for a subscription instead of being
            // shown as a list; its callback turns auto-subscribe off and refreshes the label.
            if (subscribeList.isNullOrEmpty()) {
                pop.requestSubscribe {
                    SPStaticUtils.put("wbg.video.auto.subscribe", false)
                    updateSubscribeStatus()
                }
            } else {
                XPopup.Builder(getMContext())
                    .asCustom(pop)
                    .show()
            }
        }
    }

    /**
     * A non-null enabled TvBox shows "已订阅" in green. Null shows "未订阅" in light orange, whatever
     * the auto-subscribe switch says.
     */
    fun updateSubscribeStatus() {
        val enabledTvBox = VideoDatabase.getEnabledTvBox()
        if (enabledTvBox != null) {
            mViewBinding.tvSubscribeStatus.text = "已订阅"
            mViewBinding.tvSubscribeStatus.setTextColor(ColorUtils.getColor(R.color.font_green))
        } else {
            mViewBinding.tvSubscribeStatus.text = "未订阅"
            mViewBinding.tvSubscribeStatus.setTextColor(ColorUtils.getColor(R.color.font_orange_light))
        }
    }

    /**
     * Public hook that refreshes only the subscription label; history and kernel are refreshed in
     * onResume instead.
     */
    fun refreshData() {
        updateSubscribeStatus()
    }

}
