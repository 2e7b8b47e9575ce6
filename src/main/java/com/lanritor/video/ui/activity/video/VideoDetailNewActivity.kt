/*
 * Runs the detail-and-play page for one video. load fills videoDetail with its lines, either from
 * the intent as given or fetched from its source, and picks the first part or the part a history
 * names. play resolves a part's url, going through the parse sources when the url is not a media
 * file, and starts the player. Player callbacks, a one-second ticker and the action buttons all
 * lead back into play; they share lineIndex, partIndex, parseIndex and playingUrl. Settings and
 * per-title skip times are read through SPStaticUtils.
 */
package com.lanritor.video.ui.activity.video

import android.os.Bundle
import android.view.View
import app.database.VideoDatabase
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.common.HttpOption
import com.arialyy.aria.core.download.m3u8.M3U8VodOption
import com.arialyy.aria.core.processor.IHttpFileLenAdapter
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ToastUtils
import com.lanritor.video.databinding.ActivityVideoDetailBinding
import com.lanritor.video.dbentity.DbCollect
import com.lanritor.video.dbentity.DbDownLoad
import com.lanritor.video.dbentity.DbHistory
import com.lanritor.video.entity.CategoryData
import com.lanritor.video.entity.DoubanAuthoritySearchItem
import com.lanritor.video.entity.EmitSearchData
import com.lanritor.video.entity.ParseSourcePopData
import com.lanritor.video.entity.VideoDetail
import com.lanritor.video.entity.VideoPlay
import com.lanritor.video.okhttp.SuperVideoSourceManager
import com.lanritor.video.ui.activity.base.MyBaseActivity
import com.lanritor.video.ui.activity.setting.PlayerSettingActivity
import com.lanritor.video.ui.adapter.CategoryListAdapter
import com.lanritor.video.ui.adapter.PartListAdapter
import com.lanritor.video.ui.view.pop.CastScreenPop
import com.lanritor.video.ui.view.pop.CommentBottomPop
import com.lanritor.video.ui.view.pop.SearchCommentPop
import com.lanritor.video.ui.view.pop.SelDownLoadPop
import com.lanritor.video.ui.view.pop.SelParseSourcePop
import com.lanritor.video.ui.view.pop.SelPartBottomPop
import com.lanritor.video.ui.view.pop.SelSourcePop
import com.lanritor.video.ui.view.pop.SelVideoPartPop
import com.lanritor.video.ui.view.video.MyCustomVideo
import com.lanritor.video.ui.view.video.SmallVideoWindow
import com.lanritor.videp11.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import floatmode.FloatMode
import image.ImageLoader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import repository.CategoryRepository
import repository.DoubanAuthorityRepository
import utils.UiUtils
import java.io.File

/**
 * A video: its details, play lines and parts, played in MyCustomVideo; collect, download, comments,
 * cast, another source and the parse sources for parts whose url is a page.
 */
class VideoDetailNewActivity : MyBaseActivity() {
    private val mViewBinding by viewBinding(ActivityVideoDetailBinding::bind, R.id.ll_root)
    /** The page's own player; [player] is the one playing: it, or its fullscreen copy. */
    val pagePlayer get() = mViewBinding.videoPlayer
    private val player get() = pagePlayer.currentPlayer as MyCustomVideo
    /**
     * Set from the intent in parseIntentExtras, then replaced by load with the detail that holds
     * the lines; line(), history, collect and the skip keys all read the replaced value.
     */
    lateinit var videoDetail: VideoDetail

    /** The results of the search that opened this page (EmitSearchData). */
    var searchResults: List<VideoDetail> = emptyList()
    /**
     * Comes from historyResultFlag; when true, load looks up a history by the video's name to
     * resume it.
     */
    private var historyResult = false
    private var lineIndex = 0
    var partIndex = 0
    /**
     * The index into the visible parse sources where resolve starts. play resets it to 0 for a
     * different part and keeps it when the same part is replayed, so a retry goes on from the next
     * source.
     */
    private var parseIndex = 0

    /** Where the next part starts, in ms: the position of a history being resumed. */
    private var resumeAt = 0L

    /** The media url playing or being tried. */
    var playingUrl = ""
    private val lineAdapter = CategoryListAdapter()
    private val partAdapter = PartListAdapter()
    /**
     * Posted in onResume and removed in onPause; each run calls onTick and reposts itself a second
     * later on the page player's handler.
     */
    private val ticker = object : Runnable {
        override fun run() {
            onTick()
            pagePlayer.postDelayed(this, 1000)
        }
    }

    override fun getLayoutId() = R.layout.activity_video_detail

    override fun getPageTitle() = "详情"

    override fun parseIntentExtras(extras: Bundle?) {
        // The detail extra is required; !! throws when it is missing.
        videoDetail = intent.getParcelableExtra("videoDetail")!!
        historyResult = intent.getBooleanExtra("historyResultFlag", false)
    }

    override fun setupViews() {
        // The subscription is sticky, so an EmitSearchData posted earlier is delivered on
        // register; onDestroy unregisters.
        EventBus.getDefault().register(this)
        mViewBinding.rvLine.adapter = lineAdapter
        mViewBinding.rvPart.adapter = partAdapter
        lineAdapter.setOnItemClickListener { _, _, position ->
            lineIndex = position
            // Keeps the part number across lines but clamps it to the new line's last part: on
            // index 11, choosing a line of 10 parts plays index 9.
            play(minOf(partIndex, videoDetail.lines!![position].parts.size - 1))
        }
        partAdapter.setOnItemClickListener { _, _, position -> play(position) }
        mViewBinding.apply { UiUtils.setOnClickListeners(this@VideoDetailNewActivity, tvCollect, tvDownload, tvComment, tvCast, tvSource, tvParse) }
        bindPlayer()
        player.setSpeed(SPStaticUtils.getFloat(PlayerSettingActivity.SPEED, 1f))
        player.setVideoAllCallBack(object : VideoAllCallBack {
            // Fullscreen plays in another MyCustomVideo instance, so the page's callbacks and skip
            // times are bound again to it.
            override fun onEnterFullscreen(url: String?, vararg objects: Any?) = bindPlayer()

            override fun onPrepared(url: String?, vararg objects: Any?) {
                // a resumed history starts at its position, any other part after the opening
                if (resumeAt > 0) player.seekTo(resumeAt) else if (player.startSkip > 0) player.seekTo(player.startSkip * 1000L)
                // startSkip counts seconds, so 90 seeks to 90000 ms; clearing resumeAt means only
                // the first prepared part after load resumes from history.
                resumeAt = 0
            }

            // Past the last part, play shows 已经是最后一集 instead of starting.
            override fun onAutoComplete(url: String?, vararg objects: Any?) = play(partIndex + 1)

            override fun onPlayError(url: String?, vararg objects: Any?) {
                // Recorded so that resolve later passes over this url.
                VideoDatabase.addErrorPlayUrl(playingUrl)
                // A part whose own url is a media file has no other source to try. Otherwise the
                // next parse source is tried for the same part, and since the position is
                // unchanged, play keeps the raised parseIndex.
                if (isMedia(line().parts[partIndex].playUrl)) {
                    ToastUtils.showShort("播放失败")
                } else {
                    parseIndex++
                    play(partIndex)
                }
            }
        })
    }

    /** The page's callbacks on the player that is current. */
    private fun bindPlayer() {
        player.setVideoPartClick { showPartPop() }
        player.setVideoNextPartClick { play(partIndex + 1) }
        player.setVideoPopSourceClick { showSourcePop() }
        player.setVideoSmallVideoClick { SmallVideoWindow.show(this, player) }
        player.startSkipChange { saveSkip(it, player.endSkip) }
        player.endSkipChange { saveSkip(player.startSkip, it) }
        // The skip times live on pagePlayer, so a fullscreen copy takes them from there.
        player.setSkipTime(pagePlayer.startSkip, pagePlayer.endSkip)
        // With float mode NONE the small-window control is hidden.
        if (!smallWindowOn) player.hideSmallVideoUi()
    }

    /** 小窗模式 is other than 关闭小窗. */
    private val smallWindowOn get() = SPStaticUtils.getString(PlayerSettingActivity.FLOAT_MODE, FloatMode.NONE.name) != FloatMode.NONE.name

    /** Back leaves fullscreen first; leaving the page while it plays, with 小窗播放 on, keeps the video in the small window. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) return
        // wbg.video.float.video is false when unset.
        if (SPStaticUtils.getBoolean("wbg.video.float.video") && player.currentState == GSYVideoPlayer.CURRENT_STATE_PLAYING && smallWindowOn) SmallVideoWindow.show(this, player)
        super.onBackPressed()
    }

    override fun initAfterLaunch() {
        // load runs on the detail from the intent; if its lines are absent, load fetches them.
        load(videoDetail)
    }

    override fun onResume() {
        super.onResume()
        pagePlayer.post(ticker)
    }

    override fun onPause() {
        super.onPause()
        pagePlayer.removeCallbacks(ticker)
        // The ticker stops here, so this save keeps the position when the page is left or covered.
        saveHistory()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Releases all videos only while this page's current player is still the shared manager's
        // listener; otherwise the running video is left alone.
        if (GSYVideoManager.instance().listener() == player) GSYVideoManager.releaseAllVideos()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onSearchData(data: EmitSearchData) {
        // Copied into a list that showSourcePop reads.
        searchResults = data.videoDetails.toList()
    }

    /** Loads the lines of a video (from its site, or its web source's detail page), then plays. */
    private fun load(video: VideoDetail) = launchCoroutine {
        val key = video.sourceKey.orEmpty()
        // Lines already present are used as they are. Otherwise the video source with this key is
        // tried first; when that source is missing or gives null, the web source with the same key
        // is tried.
        val detail = if (!video.lines.isNullOrEmpty()) video
        else VideoDatabase.getVideoSourceByKey(key)?.let { CategoryRepository.fetchVideoDetail(it, video) }
            ?: VideoDatabase.getSuperVideoSourceByKey(key)?.let { SuperVideoSourceManager.detailAwait(it, video) }
        // On failure the page keeps what it showed and plays nothing.
        if (detail == null || detail.lines.isNullOrEmpty()) {
            ToastUtils.showShort("暂无播放数据")
            return@launchCoroutine
        }
        videoDetail = detail
        ImageLoader.load(mViewBinding.ivPic, detail.pic)
        mViewBinding.tvName.text = detail.name
        // Only non-null fields are joined: year 2020 and type 剧情 with no status give 2020 · 剧情,
        // followed by the actor and description lines.
        mViewBinding.tvInfo.text = listOfNotNull(detail.year, detail.type, detail.status).joinToString(" · ") +
            "\n主演: " + detail.actor.orEmpty() + "\n" + detail.des.orEmpty()
        lineAdapter.setList(detail.lines!!.map { CategoryData(it.name, it.name) })
        // Skip times are stored per title in seconds, 0 when unset; pagePlayer keeps them and the
        // current player gets a copy.
        pagePlayer.setSkipTime(SPStaticUtils.getInt(skipKey("start"), 0), SPStaticUtils.getInt(skipKey("end"), 0))
        player.setSkipTime(pagePlayer.startSkip, pagePlayer.endSkip)
        updateCollect()
        lineIndex = 0
        var part = 0
        val history = if (historyResult) VideoDatabase.findHistoryByName(detail.name) else null
        for ((i, line) in detail.lines!!.withIndex()) {
            // Takes the first line holding a part with the history's part name; that line and part
            // are chosen, and resumeAt gets the saved position, or 0 if none was saved.
            val found = line.parts.indexOfFirst { it.name == history?.part }
            if (found >= 0) {
                lineIndex = i
                part = found
                resumeAt = history!!.progress ?: 0
                break
            }
        }
        play(part)
    }

    /**
     * Valid only once videoDetail has lines, since !! throws before that.
     */
    private fun line() = videoDetail.lines!![lineIndex]

    /**
     * Matches one of four extensions at the end of the url or before a query: a.m3u8?t=1 and b.mp4
     * match, page.html and a.mp4/x do not; the match is case-sensitive.
     */
    private fun isMedia(url: String?) = url != null && Regex("\\.(mp4|m3u8|flv|mkv)(\\?|$)").containsMatchIn(url)

    /** Plays part position of the current line; a page url is resolved through the parse sources. */
    fun play(position: Int) {
        // Only the upper bound is checked; asking past the last part shows a toast and changes
        // nothing.
        if (position >= line().parts.size) {
            ToastUtils.showShort("已经是最后一集")
            return
        }
        // For example, on part 3 after a failure, play(3) keeps parseIndex so the next source is
        // tried, while play(4) starts again from source 0.
        if (position != partIndex) parseIndex = 0
        partIndex = position
        lineAdapter.data.forEachIndexed { i, it -> it.sel = i == lineIndex }
        lineAdapter.notifyDataSetChanged()
        line().parts.forEachIndexed { i, it -> it.sel = i == position }
        // The selection flags are set on the parts before setList, so the adapter shows the new
        // selection.
        partAdapter.setList(line().parts)
        val part = line().parts[position]
        launchCoroutine {
            // part is read before the coroutine starts, so the part chosen in this call is the one
            // set up.
            val url = if (isMedia(part.playUrl)) part.playUrl else resolve(part.playUrl.orEmpty())
            if (url == null) {
                ToastUtils.showShort("解析失败")
                return@launchCoroutine
            }
            playingUrl = url
            player.setUp(url, false, videoDetail.name + " " + part.name)
            // startPlayLogic runs only when SmallVideoWindow.takeBack returns false for this
            // player.
            if (!SmallVideoWindow.takeBack(player)) player.startPlayLogic()
        }
    }

    /** The media url behind a page from the parse sources, from the current one on, skipping urls known to fail. */
    private suspend fun resolve(page: String): String? {
        // Tries sources from parseIndex on and leaves parseIndex on the one that gave a url, so
        // the increment in onPlayError moves past it. With 3 sources and parseIndex 1, sources 1
        // and 2 are tried, and a null return leaves parseIndex at 3.
        val sources = VideoDatabase.getVisibleParseSources()
        while (parseIndex < sources.size) {
            val url = CategoryRepository.parsePlayUrl(sources[parseIndex], page)?.playUrl
            if (url != null && !VideoDatabase.containsErrorPlayUrl(url)) return url
            parseIndex++
        }
        return null
    }

    /** Each second of playing: the end skip moves to the next part, and the position is saved. */
    private fun onTick() {
        // Nothing happens unless the player is playing.
        if (player.currentState != GSYVideoPlayer.CURRENT_STATE_PLAYING) return
        // endSkip counts seconds: with a duration of 2,700,000 ms and endSkip 90, the next part
        // starts once the position reaches 2,610,000 ms; until then each tick saves history.
        val end = player.endSkip * 1000L
        if (end > 0 && player.duration > 0 && player.currentPositionWhenPlaying >= player.duration - end) play(partIndex + 1)
        else saveHistory()
    }

    private fun saveHistory() {
        // No history is saved before a url has been set, nor while wbg.video.browse.traceless is
        // true.
        if (playingUrl.isEmpty() || SPStaticUtils.getBoolean("wbg.video.browse.traceless", false)) return
        // The stored JSON comes from a copy with debugSearchHtml blanked, so videoDetail keeps its
        // own value; HistoryActivity decodes this JSON to reopen the page.
        VideoDatabase.saveHistory(
            DbHistory(
                name = videoDetail.name, part = line().parts[partIndex].name, progress = player.currentPositionWhenPlaying,
                pic = videoDetail.pic, detailJson = GsonUtils.toJson(videoDetail.copy(debugSearchHtml = ""))
            )
        )
    }

    /**
     * Keyed by title alone, so videos with the same name from different sources share skip times.
     */
    private fun skipKey(which: String) = "wbg.video.skip.$which." + videoDetail.name

    /**
     * Writes both values, then sets them on pagePlayer and the current player so the page and any
     * fullscreen copy agree.
     */
    private fun saveSkip(start: Int, end: Int) {
        SPStaticUtils.put(skipKey("start"), start)
        SPStaticUtils.put(skipKey("end"), end)
        pagePlayer.setSkipTime(start, end)
        player.setSkipTime(start, end)
    }

    private fun updateCollect() {
        // A collect is matched by both name and sourceKey, so the same title from another source
        // counts separately.
        mViewBinding.tvCollect.text = if (VideoDatabase.getCollect(videoDetail.name, videoDetail.sourceKey) != null) "已收藏" else "收藏"
    }

    private fun show(pop: BasePopupView, position: PopupPosition? = null) {
        val builder = XPopup.Builder(this)
        if (position != null) builder.position(position)
        builder.asCustom(pop).show()
    }

    private fun showPartPop() {
        // In fullscreen the part list slides in from the right; otherwise it opens as a bottom
        // sheet.
        if (player.isIfCurrentIsFullscreen) {
            show(SelVideoPartPop(this).apply { setData(line().parts); setItemClick { play(it) } }, PopupPosition.Right)
        } else {
            show(SelPartBottomPop(this).apply { setData(line().parts); setItemClick { play(it) } })
        }
    }

    private fun showSourcePop() {
        // Only results with exactly this title are offered; choosing one calls load, which
        // replaces videoDetail and starts playback again.
        val others = searchResults.filter { it.name == videoDetail.name }
        show(SelSourcePop(this, videoDetail, others).apply { onSelect = { load(it) } })
    }

    private fun showComments(item: DoubanAuthoritySearchItem) = launchCoroutine {
        val pop = CommentBottomPop(this@VideoDetailNewActivity)
        // Page 1 loads first, and each load-more fetches the page it is given and appends it; a
        // null result becomes an empty list. The item's id must be set, or !! throws.
        pop.setData(DoubanAuthorityRepository.fetchComments(item.id!!, 1).orEmpty())
        pop.bindLoadMore { page -> launchCoroutine { pop.appendComments(DoubanAuthorityRepository.fetchComments(item.id!!, page).orEmpty()) } }
        show(pop)
    }

    /** An Aria task for a part (an m3u8 or a plain file) and its row, keyed by the task id. */
    private fun download(part: VideoPlay) {
        val url = part.playUrl.orEmpty()
        // Page urls are not resolved here, so parts that are not media files produce no task.
        if (!isMedia(url)) return
        val name = videoDetail.name + "_" + part.name
        val m3u8 = url.contains(".m3u8")
        // Files go to the app's external download folder named title_part, with .ts for m3u8 and
        // .mp4 otherwise.
        val target = Aria.download(this).load(url).setFilePath(File(getExternalFilesDir("download"), name + if (m3u8) ".ts" else ".mp4").path)
        if (m3u8) target.m3u8VodOption(M3U8VodOption()) else target.option(HttpOption().setFileLenAdapter(FileLenAdapter()))
        val taskId = target.create()
        // A row is added only when create returns a positive task id.
        if (taskId > 0) VideoDatabase.addDownload(DbDownLoad(taskId = taskId, name = name, pic = videoDetail.pic))
    }

    /** A plain file's length from its Content-Length header, whatever the case of the header's name. */
    class FileLenAdapter : IHttpFileLenAdapter {
        /**
         * Returns -1 when the header is absent or is not a number; for example, content-length:
         * 1048576 gives 1048576.
         */
        override fun handleFileLen(headers: Map<String, List<String>>): Long =
            headers.entries.firstOrNull { "Content-Length".equals(it.key, true) }?.value?.firstOrNull()?.toLongOrNull() ?: -1
    }

    override fun onClick(v: View) {
        val name = videoDetail.name.orEmpty()
        when (v) {
            mViewBinding.tvCollect -> {
                // Toggles the collect; updateCollect then reads the database again to set the
                // label.
                val collect = VideoDatabase.getCollect(videoDetail.name, videoDetail.sourceKey)
                if (collect != null) VideoDatabase.deleteCollect(collect)
                else VideoDatabase.addCollect(DbCollect(name = name, pic = videoDetail.pic, sourceKey = videoDetail.sourceKey, detailJson = GsonUtils.toJson(videoDetail)))
                updateCollect()
            }
            // Offers the parts of the current line; each selected part goes to download.
            mViewBinding.tvDownload -> show(SelDownLoadPop(this).apply {
                setPopTitle(name)
                setData(line().parts)
                setClickDownload { getSelData().forEach { download(it) } }
            })
            mViewBinding.tvComment -> show(SearchCommentPop(this).apply {
                videoName = name
                setItemClick { showComments(it) }
            })
            mViewBinding.tvCast -> show(CastScreenPop(this).apply {
                // playingUrl is empty until a part has been set up.
                videoUrl = playingUrl
                videoTitle = name
            })
            mViewBinding.tvSource -> showSourcePop()
            mViewBinding.tvParse -> show(SelParseSourcePop(this).apply {
                // Sources before parseIndex get state 2 and the current one is marked selected.
                // Picking one replays the same part, so play keeps the chosen index and resolve
                // starts from it.
                setData(VideoDatabase.getVisibleParseSources().mapIndexed { i, it -> ParseSourcePopData(it.name, if (i < parseIndex) 2 else 0, i == parseIndex) })
                setItemClick {
                    parseIndex = it
                    play(partIndex)
                }
            })
        }
    }
}
