/*
 * The app's home screen. It sets up the video player engine and a four-page ViewPager with
 * matching tabs and titles. Background coroutines load crawler jars and subscription sources. It
 * also shows popups: first-run help, a continue-watching banner, version updates and a daily
 * announcement. The base class drives the init callbacks below. SourceLoader state is shared: it
 * is reset both before sources are reloaded and when the activity is destroyed, and
 * SharedPreferences keys carry first-run, version and announcement state across launches.
 */
package com.lanritor.video.ui.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.lanritor.video.application.MyApplication
import com.lanritor.video.databinding.ActivityMainBinding
import com.lanritor.video.entity.BottomResourceData
import com.lanritor.video.entity.VideoDetail
import com.lanritor.video.ui.activity.base.MyBaseActivity
import com.lanritor.video.ui.activity.video.VideoDetailNewActivity
import com.lanritor.video.ui.adapter.HomePagerAdapter
import com.lanritor.video.ui.fragment.FoundFragment
import com.lanritor.video.ui.fragment.CategoryFragment
import com.lanritor.video.ui.fragment.MyFragment
import com.lanritor.video.ui.fragment.SourceSquareFragment
import com.lanritor.video.ui.fragment.base.MyBaseFragment
import com.lanritor.video.ui.view.pop.AnnouncementPop
import com.lanritor.video.ui.view.pop.MarkDownPop
import com.lanritor.video.ui.view.pop.NotificationPop
import com.lanritor.video.ui.view.pop.UpdateVersionPop
import com.lanritor.videp11.R
import app.database.VideoDatabase
import kotlinx.coroutines.delay
import com.lxj.xpopup.XPopup
import repository.CategoryRepository
import subscribe.SourceLoader
import app.subscribe.SubscribeManager
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import helper.EmptyStateHelper
import ui.TabHelper
import utils.IntentBuilder
import ext.hide
import ext.setThrottledClick
import ext.show

class MainActivity : MyBaseActivity() {

    /**
     * The binding is bound to the root view with id rl_main inside the layout returned by
     * getLayoutId.
     */
    private val mViewBinding by viewBinding(ActivityMainBinding::bind, R.id.rl_main)

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private var lastBackPressTime: Long = 0

    /**
     * These are assigned in initPages. onDestroy clears mFragmentList, so initPages must have run
     * before the activity is destroyed.
     */
    lateinit var mFragmentList: ArrayList<MyBaseFragment>
    lateinit var homeFragment: CategoryFragment
    lateinit var sourceSquareFragment: SourceSquareFragment
    lateinit var foundFragment: FoundFragment
    lateinit var myFragment: MyFragment


    override fun getPageTitle(): String? {
        return "首页"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initContinuePlay() {
        // The newest history entry is used. Its progress in milliseconds is shown as
        // minutes:seconds, e.g. 125000 ms gives 125 s, shown as "02:05". Minutes are not wrapped
        // at an hour, so 3725000 ms shows as "62:05".
        val history = VideoDatabase.getLatestHistory()
        if (history != null) {
            mViewBinding.cvBottomPop.show()
            // The `!!` throws if the history row has no progress value.
            val millis = history.progress!!
            val sb = StringBuilder()
            if (millis == 0L) {
                sb.append("00:00")
            } else {
                sb.append(String.format("%02d", millis / 1000 / 60)).append(":")
                    .append(String.format("%02d", millis / 1000 % 60))
            }
            val time = sb.toString()
            mViewBinding.tvLastWatch.text = "上次观看[" + history.name + "_" + history.part + "]至" + time
            // The banner waits 4 s, then fades from full to 0.7 alpha over 4 s and is hidden when
            // the fade ends. It is visible for about 8 s unless closed earlier.
            val animator = ObjectAnimator.ofFloat(mViewBinding.cvBottomPop, "alpha", 1f, 0.7f)
            animator.setDuration(4000)
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    mViewBinding.cvBottomPop.hide()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            animator.setStartDelay(4000)
            animator.start()
        }
        // Both click listeners are attached even when there is no history. In that case the banner
        // is never shown by this method.
        mViewBinding.ivPopClose.setThrottledClick {
            mViewBinding.cvBottomPop.hide()
        }
        mViewBinding.tvContinuePlay.setThrottledClick {
            //解析历史记录中保存的视频详情
            val detailJson = history!!.detailJson!!
            val videoDetail = Gson().fromJson(detailJson, VideoDetail::class.java)
            startActivity(
                IntentBuilder.putExtras(
                    Intent(this, VideoDetailNewActivity::class.java),
                    "videoDetail" to videoDetail,
                    "historyResultFlag" to true
                )
            )
        }
    }

    override fun initAfterLaunch() {
        // Each check starts its own coroutine, so the announcement check does not wait for the
        // version check to finish.
        checkUpdateVersion()
        checkAnnouncement()
    }

    override fun initPages() {
        initBaseView()
        Debuger.enable()
        // These are global player settings: the ExoPlayer-based manager and a 16:9 display type
        // for every player created afterwards.
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9)
        // The first-open flag defaults to true. On the first launch the method stores the current
        // version, clears the flag, turns off auto-subscribe and shows help after a 1 s delay. On
        // later launches help is shown only when the stored version differs from the running one,
        // i.e. after an upgrade.
        if (SPStaticUtils.getBoolean("wbg.video.first.open", true)) {
            SPStaticUtils.put("wsg.video.app.version", AppUtils.getAppVersionName())
            SPStaticUtils.put("wbg.video.first.open", false)
            SPStaticUtils.put("wbg.video.auto.subscribe", false)
            launchCoroutine {
                delay(1000)
                showHelpPop()
            }
        } else {
            if (SPStaticUtils.getString("wsg.video.app.version") != AppUtils.getAppVersionName()) {
                showHelpPop()
                SPStaticUtils.put("wsg.video.app.version", AppUtils.getAppVersionName())
            }
        }
        // Source loading runs in the background while the pager is being built.
        loadTvBoxSources()

        //上部选项卡和底部栏标题
        val titleList = ArrayList<BottomResourceData>()
        // This list must stay in the same order as mFragmentList: home, found, source square,
        // mine. onPageSelected indexes both lists by the same position.
        titleList.add(
            BottomResourceData(
                "首页",
                R.mipmap.bottom_home_check,
                R.mipmap.bottom_home_uncheck
            )
        )
        titleList.add(
            BottomResourceData(
                "发现",
                R.mipmap.bottom_found_check,
                R.mipmap.bottom_found_uncheck
            )
        )
        titleList.add(
            BottomResourceData(
                "源广场",
                R.mipmap.bottom_square_check,
                R.mipmap.bottom_square_uncheck
            )
        )
        titleList.add(
            BottomResourceData(
                "我的",
                R.mipmap.bottom_user_check,
                R.mipmap.bottom_user_uncheck
            )
        )
        mFragmentList = ArrayList()
        homeFragment = CategoryFragment.newInstance("")
        sourceSquareFragment = SourceSquareFragment.newInstance("")
        foundFragment = FoundFragment.newInstance("")
        myFragment = MyFragment.newInstance("")
        mFragmentList.add(homeFragment)
        mFragmentList.add(foundFragment)
        mFragmentList.add(sourceSquareFragment)
        mFragmentList.add(myFragment)
        mViewBinding.vpHome.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Switching pages updates the title. The source-square and "my" pages reload their
            // data, but only once attached to the fragment manager, so an early callback does
            // nothing.
            override fun onPageSelected(position: Int) {
                setTitleText(titleList[position].getTitle())
                val baseFragment = mFragmentList[position]
                if (baseFragment is SourceSquareFragment) {
                    if (sourceSquareFragment.isAdded) {
                        sourceSquareFragment.refreshData()
                    }
                } else if (baseFragment is MyFragment) {
                    if (myFragment.isAdded) {
                        myFragment.refreshData()
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        mViewBinding.vpHome.setAdapter(HomePagerAdapter(supportFragmentManager, mFragmentList))
        // The limit equals the page count (4), so every page is kept alive and is not rebuilt when
        // the user swipes between tabs.
        mViewBinding.vpHome.setOffscreenPageLimit(mFragmentList.size)

        //设置上部选项卡
        mViewBinding.tlTablayout.setupWithViewPager(mViewBinding.vpHome)
        //设置底部选项卡和顶部标题
        TabHelper.setupTabs(hostContext, mViewBinding.tlTablayout, titleList)
    }

    override fun initExtra() {

    }

    /**
     * 检查app最新版本
     * @param notifyResult 为true时提示已是最新版，检查失败时打开下载页
     */
    fun checkUpdateVersion(notifyResult: Boolean = false) {
        launchCoroutine {
            val newVersion = CategoryRepository.fetchUpdateVersion()
            if (newVersion != null) {
                // Versions are compared part by part as integers, with the shorter list padded
                // with zeros. For example, remote 1.10.0 against app 1.9 gives diffs [0,1,0]; the
                // first non-zero diff is 1, so the update popup is shown. Remote 1.2 against 1.2.0
                // gives all zeros, which counts as up to date. A non-numeric part such as "2-beta"
                // makes toInt throw.
                val version = newVersion.version!!.split(".").map { it.toInt() }
                val appVersion = AppUtils.getAppVersionName()
                val appVersionParts = appVersion.split(".").map { it.toInt() }
                val diff = (0 until maxOf(version.size, appVersionParts.size)).map { version.getOrElse(it) { 0 } - appVersionParts.getOrElse(it) { 0 } }
                if ((diff.firstOrNull { it != 0 } ?: 0) > 0) {
                    //有新版本更新
                    val updateVersionPop = UpdateVersionPop(hostContext)
                    updateVersionPop.setCheckVersionData(newVersion)
                    // The update popup cannot be dismissed by tapping outside it.
                    XPopup.Builder(hostContext)
                        .dismissOnTouchOutside(false)
                        .asCustom(updateVersionPop).show()
                } else {
                    if (notifyResult) {
                        ToastUtils.showShort("已经是最新版")
                    }
                }
            } else {
                // A null result always shows the failure toast. The download page is opened only
                // when the caller asked for feedback.
                ToastUtils.showShort("版本检查失败")
                if (notifyResult) {
                    EmptyStateHelper.openUrl(hostContext, "https://download.example/app.html")
                }
            }
        }
    }

    /**
     * 加载主爬虫
     * 加载其他爬虫
     */
    private fun loadTvBoxSources() {
        // Previously loaded sources are cleared first. The two coroutines below run independently,
        // with no set order between them.
        SourceLoader.reset()
        launchCoroutine {
            val tvBoxList =
                VideoDatabase.getEnabledTvBoxes()
            for (videoTvBox in tvBoxList) {
                // If an enabled box has a name and an existing local jar, that jar is loaded
                // directly and the box is skipped. Any other box is loaded through its
                // subscription URL, and the `!!` on url throws if the URL is null.
                if (!videoTvBox.name.isNullOrEmpty() && !videoTvBox.filePath.isNullOrEmpty()) {
                    //主爬虫地址有效
                    if (FileUtils.isFileExists(videoTvBox.filePath)) {
                        LogUtils.d("主爬虫地址" + videoTvBox.name + "-" + videoTvBox.filePath)
                        SourceLoader.loadJar(
                            videoTvBox.filePath!!,
                            "主爬虫加载成功"
                        )
                        continue
                    }
                }
                //否则通过订阅地址加载tvbox
                showLoading("加载tvbox")
                // Relies on showLoading having created loadingDialog; the subscribe manager
                // reports progress through it.
                val subscriberDialog = SubscribeManager.initDialog(loadingDialog!!)
                subscriberDialog.subscribe(videoTvBox.url!!)
                hideLoading()
            }
        }

        // 加载视频资源jar类（单独协程）
        launchCoroutine {
            val videoSourceList =
                VideoDatabase.getVisibleVideoSources()
            if (videoSourceList != null) {
                for (videoSource in videoSourceList) {
                    // Only sources of type 1 with a non-empty jarUrl are handled. If a local file
                    // exists it is loaded as a jar with the false flag; otherwise the source is
                    // handed to loadSource.
                    if (videoSource.type == 1) {
                        val address = videoSource.jarUrl
                        if (!address.isNullOrEmpty()) {
                            if (FileUtils.isFileExists(address)) {
                                SourceLoader.loadJar(
                                    address,
                                    "sitejar爬虫加载成功",
                                    false
                                )
                                continue
                            }
                            SourceLoader.loadSource(videoSource)
                        }
                    }
                }
            }
        }
    }


    override fun getShouldShowTitleBar(): Boolean {
        return false
    }

    private fun checkAnnouncement() {
        // The stored date (yyyy-MM-dd) limits the announcement to at most one showing per day. The
        // date is saved only when a forced announcement is actually shown. A non-forced or missing
        // announcement saves nothing, so the check repeats on the next launch.
        if (SPStaticUtils.getString("wbg.video.announcement", "") == TimeUtils.getNowString(
                TimeUtils.getSafeDateFormat("yyyy-MM-dd")
            )
        ) {
            return
        }
        launchCoroutine {
            val announcementBean = CategoryRepository.fetchAnnouncement()
            if (announcementBean != null && announcementBean.forceShow) {
                SPStaticUtils.put(
                    "wbg.video.announcement",
                    TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
                )
                val pop = AnnouncementPop(hostContext)
                pop.setContent(announcementBean.content)
                XPopup.Builder(hostContext)
                    .asCustom(pop).show()
            }
        }
    }

    private fun showHelpPop() {
        val markDownPop = MarkDownPop(hostContext)
        val assetsFilePath = "help/appHelp.md"
        // The help text is read from the bundled assets as UTF-8 Markdown and shown below the
        // status bar.
        val assetsFileContent =
            assets.open(assetsFilePath).use { it.readBytes() }.toString(Charsets.UTF_8)
        markDownPop.setContent(assetsFileContent)
        XPopup.Builder(hostContext)
            .hasStatusBar(true)
            .asCustom(markDownPop).show()
    }

    fun showNotificationPop() {
        val popNotification = NotificationPop(hostContext)
        XPopup.Builder(hostContext)
            .asCustom(popNotification).show()
    }

    override fun onClick(v: View) {
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d("首页onDestroy")
        // Clearing the list and the loader keeps fragments and loaded sources from outliving this
        // activity.
        mFragmentList.clear()
        SourceLoader.reset()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second back press within 2000 ms exits the app. For example, presses at 10000 and
            // 11500 are 1500 ms apart, so the app exits. A second press at 12500 is 2500 ms later,
            // so it shows the toast again and restarts the window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                lastBackPressTime = System.currentTimeMillis()
                ToastUtils.showShort("再按一次退出" + getString(R.string.app_name))
            } else {
                MyApplication.exitApp()
                return super.onKeyDown(keyCode, event)
            }
            // Returning true consumes the first press, so the activity is not finished.
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }
}
