/*
 * Renders each list adapter's rows with showRows and checks the text, visibility, colors and click
 * callbacks its row binding produces. AdapterTest runs under a plain Application for adapters that
 * touch no database. DatabaseAdapterTest keeps the AppTest setup for adapters whose switches write
 * through VideoDatabase or whose delete buttons report the row's id and position. Rows are read by
 * zero-based position, so each assertion pairs an input item's index with the view it bound.
 */
package com.lanritor.video.ui.adapter

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import app.database.VideoDatabase
import com.arialyy.aria.core.download.DownloadEntity
import com.bitvale.switcher.SwitcherX
import com.lanritor.video.AppTest
import com.lanritor.video.dbentity.DbCollect
import com.lanritor.video.dbentity.DbDownLoad
import com.lanritor.video.dbentity.DbHistory
import com.lanritor.video.dbentity.DbParseSource
import com.lanritor.video.dbentity.DbTvBox
import com.lanritor.video.dbentity.DbVideoSource
import com.lanritor.video.entity.CategoryData
import com.lanritor.video.entity.CommentData
import com.lanritor.video.entity.DoubanAuthoritySearchItem
import com.lanritor.video.entity.DownLoadCompleteData
import com.lanritor.video.entity.ParseSourcePopData
import com.lanritor.video.entity.SearchGroupData
import com.lanritor.video.entity.SourceSquareData
import com.lanritor.video.entity.VideoDetail
import com.lanritor.video.entity.VideoFloatMode
import com.lanritor.video.entity.VideoPlay
import com.lanritor.video.entity.VideoSpeed
import com.lanritor.videp11.R
import floatmode.FloatMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Adapters that need no database. */
@Config(application = Application::class)
class AdapterTest : AppTest() {

    @Test
    fun videoRowsShowTagsSourceAndQuality() {
        // score is the literal string "null", and searchSort 120 is compared below against a copy
        // with 60.
        val video = VideoDetail(name = "A", year = "2020", type = "剧情,犯罪", score = "null", status = "更新至3集",
            sourceKey = "s1", sourceName = "源一", searchSort = 120)
        // Rows are first bound with a cover and score, then rebound at the next step with items
        // lacking them. The checks below therefore catch values left over from the earlier
        // binding.
        val adapter = VideoListAdapter().apply { setList(listOf(video.copy(score = "8.5", pic = "http://p/1.jpg"))) }
        val list = showRows(adapter)
        adapter.setList(listOf(video, VideoDetail(name = "B")))
        idle()
        // type "剧情,犯罪" is split on commas, and the first genre shows in tv_tag2.
        assertEquals("剧情", list.text(0, R.id.tv_tag2))
        assertEquals(View.GONE, list.row(0).findViewById<View>(R.id.cd_tag3).visibility)
        // The rebound item has no pic, so the Glide target attached to the cover records a null
        // model.
        assertTrue(list.row(0).findViewById<View>(R.id.iv_cover).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString().contains("model=null"))
        // Item B sets only a name, so its cd_tag1 is hidden.
        assertEquals(View.GONE, list.row(1).findViewById<View>(R.id.cd_tag1).visibility)

        // Row 0 (searchSort 120) shows the quality badge and row 1 (searchSort 60) hides it.
        // Source and status get fixed prefixes.
        val found = showRows(SearchVideoNewListAdapter().apply { setList(listOf(video, video.copy(searchSort = 60))) })
        assertEquals("来源:源一", found.text(0, R.id.tv_source))
        assertEquals("状态:更新至3集", found.text(0, R.id.tv_status))
        assertEquals(View.VISIBLE, found.row(0).findViewById<View>(R.id.iv_highauality).visibility)
        assertEquals(View.GONE, found.row(1).findViewById<View>(R.id.iv_highauality).visibility)

        // The two items differ only in sourceKey, so the check mark follows the item matching
        // videoDetail (s1).
        val pop = showRows(SearchPopVideoListAdapter().apply { videoDetail = video; setList(listOf(video, video.copy(sourceKey = "s2"))) })
        assertEquals(View.VISIBLE, pop.row(0).findViewById<View>(R.id.iv_check).visibility)
        assertEquals(View.GONE, pop.row(1).findViewById<View>(R.id.iv_check).visibility)

        val square = showRows(SquareListAdapter().apply {
            setList(listOf(SourceSquareData("源", "备注", 1, 1, "http://a"), SourceSquareData("源2", "", 1, 1, "http://b", true)))
        })
        // A non-empty remark is appended in parentheses; the second item's empty remark leaves
        // just "源2".
        assertEquals("源(备注)", square.text(0, R.id.tv_source_name))
        assertEquals("导入", square.text(0, R.id.btn_import))
        assertEquals("源2", square.text(1, R.id.tv_source_name))
        // The trailing true marks the second source as imported, changing its button text.
        assertEquals("已导入", square.text(1, R.id.btn_import))
    }

    @Test
    fun selectionRowsHighlightTheSelectedItem() {
        // Reads a row's background color. This fails with a ClassCastException if the background
        // is not a ColorDrawable.
        fun background(v: View) = (v.background as ColorDrawable).color
        val primary = app.getColor(R.color.colorPrimary)
        val parts = listOf(VideoPlay("第1集", sel = false), VideoPlay("第2集", sel = true))
        // All three part adapters share one scheme: the selected part has a colorPrimary
        // background, the others font_gray.
        for (adapter in listOf(PartListAdapter(), VideoPartListAdapter(), PartBottomListAdapter())) {
            val list = showRows(adapter.apply { setList(parts) })
            assertEquals("第2集", list.text(1, R.id.tv_name))
            assertEquals(primary, background(list.row(1).findViewById(R.id.tv_name)))
            assertEquals(app.getColor(R.color.font_gray), background(list.row(0).findViewById(R.id.tv_name)))
        }
        val categories = showRows(CategoryListAdapter().apply { setList(listOf(CategoryData("全部", "", true))) })
        assertEquals(primary, background(categories.row(0).findViewById(R.id.tv_name)))

        val down = showRows(PartDownloadListAdapter().apply { setList(parts) })
        // The unselected download row uses INVISIBLE, not GONE, so its space stays reserved.
        assertEquals(View.INVISIBLE, down.row(0).findViewById<View>(R.id.iv_check).visibility)
        assertEquals(View.VISIBLE, down.row(1).findViewById<View>(R.id.iv_check).visibility)

        val speeds = showRows(PlayerSpeedListAdapter().apply { setList(listOf(VideoSpeed(1.5f, true))) })
        // Speeds print with an "x" suffix, and the selected one uses colorPrimary text.
        assertEquals("1.5x", speeds.text(0, R.id.tv_speed))
        assertEquals(primary, speeds.row(0).findViewById<TextView>(R.id.tv_speed).currentTextColor)
        val floats = showRows(PlayerFloatListAdapter().apply { setList(listOf(VideoFloatMode(FloatMode.IN_APP, false))) })
        assertEquals(FloatMode.IN_APP.label, floats.text(0, R.id.tv_speed))

        val parses = showRows(PopParseSourceListAdapter().apply {
            setList(listOf(ParseSourcePopData("线路1", 2, false), ParseSourcePopData("线路2", 2, true)))
        })
        // Parse lines mark selection by text color: font_gray when unselected, font_white when
        // selected.
        assertEquals(app.getColor(R.color.font_gray), parses.row(0).findViewById<TextView>(R.id.tv_parse_name).currentTextColor)
        assertEquals(app.getColor(R.color.font_white), parses.row(1).findViewById<TextView>(R.id.tv_parse_name).currentTextColor)

        val groups = showRows(SearchGroupListAdapter().apply { setList(listOf(SearchGroupData("", "全部显示", true, 99999))) })
        assertEquals("全部显示", groups.text(0, R.id.tv_group_name))
        assertEquals(app.getColor(R.color.white), groups.row(0).findViewById<TextView>(R.id.tv_group_name).currentTextColor)
    }

    @Test
    fun commentRowsShowTheirText() {
        val comments = showRows(CommentListAdapter().apply { setList(listOf(CommentData("网友", null, 4f, "好看", 12, "2020-01-01"))) })
        // The endorse count 12 is prefixed with "赞同".
        assertEquals("赞同12", comments.text(0, R.id.tv_endorse_count))
        assertEquals("好看", comments.text(0, R.id.tv_comment_detail))

        val titles = showRows(SearchCommentAdapter().apply {
            // The check mark shows on the title whose id equals selectedId, "2", and is hidden on
            // id "1".
            selectedId = "2"
            setList(listOf(DoubanAuthoritySearchItem("1", "片", "2019"), DoubanAuthoritySearchItem("2", "片", "2020")))
        })
        assertEquals("上映日期:2019", titles.text(0, R.id.tv_year))
        assertEquals(View.GONE, titles.row(0).findViewById<View>(R.id.iv_check).visibility)
        assertEquals(View.VISIBLE, titles.row(1).findViewById<View>(R.id.iv_check).visibility)
    }
}

/** Adapters over database rows. */
class DatabaseAdapterTest : AppTest() {

    @Test
    fun historyCollectAndDownloadRowsShowWatchedTimeAndDelete() {
        val deleted = mutableListOf<Pair<Long, Int>>()
        // The delete lambda records the row's database id together with its adapter position.
        val history = showRows(HistoryListAdapter { id, position -> deleted += id to position }.apply {
            setList(listOf(DbHistory(id = 5, name = "A", part = "3", progress = 65_000), DbHistory(id = 6, name = "B", part = "1", progress = 1_500)))
        })
        assertEquals("A_3", history.text(0, R.id.tv_name))
        // Progress is in milliseconds: 65 000 ms is 1 min 5 s, shown zero-padded as "01分钟05秒".
        // Item B's 1 500 ms shows "暂未观看".
        assertEquals("已观看至01分钟05秒", history.text(0, R.id.tv_duration_time))
        assertEquals("暂未观看", history.text(1, R.id.tv_duration_time))
        history.row(1).findViewById<View>(R.id.iv_del).performClick()
        // Deleting the second row reports its id 6 and position 1.
        assertEquals(listOf(6L to 1), deleted)

        val mini = showRows(HistoryMiniListAdapter().apply { setList(listOf(DbHistory(name = "A", part = "3"))) })
        assertEquals("A_3", mini.text(0, R.id.tv_name))

        val collects = showRows(CollectListAdapter { id, position -> deleted += id to position }.apply { setList(listOf(DbCollect(id = 9, name = "C"))) })
        assertEquals("C", collects.text(0, R.id.tv_name))
        collects.row(0).findViewById<View>(R.id.iv_del).performClick()
        assertEquals(9L to 0, deleted.last())

        val deletedTasks = mutableListOf<Long>()
        val task = DownloadEntity().apply { rowID = 7; fileName = "a.mp4" }
        val downloads = showRows(DownLoadListAdapter { deletedTasks += it }.apply {
            setList(listOf(DownLoadCompleteData(task, DbDownLoad(taskId = 7, current = 125_000))))
        })
        assertEquals("a.mp4", downloads.text(0, R.id.tv_name))
        // The current field uses the same format: 125 000 ms is 2 min 5 s.
        assertEquals("已观看至02分钟05秒", downloads.text(0, R.id.tv_duration_time))
        downloads.row(0).findViewById<View>(R.id.iv_del).performClick()
        // The download delete callback receives the task entity's id.
        assertEquals(listOf(task.id), deletedTasks)
    }

    @Test
    fun switchRowsSaveTheirState() {
        VideoDatabase.saveParseSource(DbParseSource(sourceKey = "p", name = "线路", valid = false, enable = true))
        val parses = showRows(ParseSourceListAdapter().apply { setList(VideoDatabase.getParseSourcesOrdered()) })
        // valid=false shows "无效", and enable=true starts the switch checked.
        assertEquals("无效", parses.text(0, R.id.tv_valid))
        val parseSwitch = parses.row(0).findViewById<SwitcherX>(R.id.sx_enable)
        assertTrue(parseSwitch.isChecked())
        // Toggling the switch is expected to write enable=false back to the parse source row.
        parseSwitch.performClick()
        assertFalse(VideoDatabase.getParseSourceByKey("p").enable!!)

        VideoDatabase.upsertTvBox(DbTvBox(url = "http://sub"))
        VideoDatabase.saveVideoSource(DbVideoSource(key = "s", tvboxUrl = "http://sub"))
        var changed = 0
        // The callback counts change notifications; one switch toggle should fire it exactly once.
        val boxes = showRows(TvboxUrlAdapter { changed++ }.apply { setList(VideoDatabase.getTvBoxes()) })
        assertEquals("http://sub", boxes.text(0, R.id.tv_url))
        boxes.row(0).findViewById<SwitcherX>(R.id.sx_enable).performClick()
        assertEquals(1, changed)
        // Disabling the subscription also sets searchable to 0 on the video source whose tvboxUrl
        // matches it.
        assertFalse(VideoDatabase.getTvBoxByUrl("http://sub")!!.enable!!)
        assertEquals(0, VideoDatabase.getVideoSourceByKey("s")!!.searchable)
    }
}
