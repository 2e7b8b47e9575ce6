/*
 * Tests VideoDatabase on a fresh database for each test, created by MyApplication through AppTest.
 * The tests cover how saves replace rows that share a key, how lists are sorted and filtered by
 * enable, visible, group and the watch mode setting, paging of history, lookups, duplicate
 * removal, deletion by subscription url with the files it owns, and the error play url set.
 */
package app.database

import com.blankj.utilcode.util.SPStaticUtils
import com.lanritor.video.AppTest
import com.lanritor.video.dbentity.DbCollect
import com.lanritor.video.dbentity.DbHistory
import com.lanritor.video.dbentity.DbParseSource
import com.lanritor.video.dbentity.DbTvBox
import com.lanritor.video.dbentity.DbVideoSource
import config.SourceGroups
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class VideoDatabaseTest : AppTest() {

    private fun source(key: String, enable: Boolean = true, sort: Int = 0, group: String = "", api: String = "api-$key") =
        DbVideoSource(key = key, name = key, api = api, enable = enable, sort = sort, group = group, tvboxUrl = "http://sub")

    @Test
    fun savesUpsertOnTheirKey() {
        VideoDatabase.saveVideoSource(source("a"))
        // The second save has the same key, a new name and updateTime 0. It must replace the row
        // and set a fresh time, as the next three lines check.
        VideoDatabase.saveVideoSource(source("a").apply { name = "renamed"; updateTime = 0 })
        // single() fails if the second save added a row instead of replacing it.
        val stored = VideoDatabase.dbVideoSource.all.single()
        assertEquals("renamed", stored.name)
        assertTrue(stored.updateTime > 0)

        VideoDatabase.saveParseSource(DbParseSource(sourceKey = "p", name = "one"))
        VideoDatabase.saveParseSource(DbParseSource(sourceKey = "p", name = "two"))
        assertEquals(listOf("two"), VideoDatabase.getParseSourcesOrdered().map { it.name })

        VideoDatabase.upsertTvBox(DbTvBox(url = "http://sub", name = "x"))
        // saveTvBox after upsertTvBox on the same url keeps one row holding the latest name.
        VideoDatabase.saveTvBox(DbTvBox(url = "http://sub", name = "y", updateTime = 0))
        assertEquals("y", VideoDatabase.getTvBoxByUrl("http://sub")!!.name)
        assertEquals(1, VideoDatabase.getTvBoxes().size)
    }

    @Test
    fun listsAreOrderedAndFiltered() {
        VideoDatabase.saveVideoSource(source("low", sort = 1))
        VideoDatabase.saveVideoSource(source("off", enable = false, sort = 9))
        VideoDatabase.saveVideoSource(source("high", sort = 5))
        VideoDatabase.saveVideoSource(source("hidden").apply { visible = false })
        // Enabled sources come first by sort descending (high 5, low 1, hidden 0), and disabled
        // "off" comes last despite sort 9. A source with visible set to false still appears in
        // this list.
        assertEquals(listOf("high", "low", "hidden", "off"), VideoDatabase.getOrderedVideoSources().map { it.key })
        // Visible sources exclude both the disabled and the hidden one. They are compared as a
        // set, so order is not checked.
        assertEquals(setOf("high", "low"), VideoDatabase.getVisibleVideoSources().map { it.key }.toSet())
        assertEquals(listOf("off"), VideoDatabase.getDisabledVideoSources().map { it.key })
        VideoDatabase.removeDisabledVideoSources()
        // Four rows minus the one disabled source leaves 3.
        assertEquals(3, VideoDatabase.dbVideoSource.count())

        VideoDatabase.saveParseSource(DbParseSource(sourceKey = "a", sort = 1))
        VideoDatabase.saveParseSource(DbParseSource(sourceKey = "b", sort = 3, visible = false))
        VideoDatabase.saveParseSource(DbParseSource(sourceKey = "c", sort = 2))
        VideoDatabase.saveParseSource(DbParseSource(sourceKey = "d", sort = 4, enable = false))
        // Only a (sort 1) and c (sort 2) are both visible and enabled, and they come highest sort
        // first.
        assertEquals(listOf("c", "a"), VideoDatabase.getVisibleParseSources().map { it.sourceKey })
        // Same rule as for video sources: b (3), c (2) and a (1) by sort descending, then disabled
        // d last even with sort 4.
        assertEquals(listOf("b", "c", "a", "d"), VideoDatabase.getParseSourcesOrdered().map { it.sourceKey })
        assertEquals(listOf("d"), VideoDatabase.getDisabledParseSources().map { it.sourceKey })
    }

    @Test
    fun browseSourcesHideTheHiddenGroupsUnlessWatchModeIsOn() {
        VideoDatabase.saveVideoSource(source("plain", group = "影视"))
        VideoDatabase.saveVideoSource(source("adult", group = SourceGroups.ADULT))
        VideoDatabase.saveVideoSource(source("quiet", group = "影视").apply { searchable = 0 })
        // With the watch mode off, the adult group is left out, and so is "quiet", whose
        // searchable is 0.
        assertEquals(listOf("plain"), VideoDatabase.getBrowseVideoSources().map { it.key })
        assertEquals(listOf("plain"), VideoDatabase.getVideoSourcesByGroup("").map { it.key })
        // The setting key the watch mode reads. Once it is on, the adult source shows up while
        // "quiet" stays out.
        SPStaticUtils.put("wbg.video.browse.watch.mode", true)
        assertEquals(setOf("plain", "adult"), VideoDatabase.getBrowseVideoSources().map { it.key }.toSet())
        assertEquals(listOf("adult"), VideoDatabase.getVideoSourcesByGroup(SourceGroups.ADULT).map { it.key })
    }

    @Test
    fun historyKeepsItsProgressAndPagesNewestFirst() {
        // Saving history under the same name updates part, but a progress of 0 does not overwrite
        // the stored 60000.
        VideoDatabase.saveHistory(DbHistory(name = "show", part = "1", progress = 60_000))
        VideoDatabase.saveHistory(DbHistory(name = "show", part = "2", progress = 0))
        val show = VideoDatabase.findHistoryByName("show")!!
        assertEquals("2", show.part)
        assertEquals(60_000L, show.progress)
        for (i in 1..11) {
            // Sleeping gives each save a later time, so the newest-first order is fixed.
            Thread.sleep(2)
            VideoDatabase.saveHistory(DbHistory(name = "v$i"))
        }
        // Twelve rows exist (show plus v1 to v11). Page 1 holds the newest ten, v11 down to v2, so
        // pages start at 1 and hold 10 rows.
        assertEquals((11 downTo 2).map { "v$it" }, VideoDatabase.getHistoryPage(1).map { it.name })
        // Page 2 holds the two oldest rows, v1 and then show.
        assertEquals(listOf("v1", "show"), VideoDatabase.getHistoryPage(2).map { it.name })
        assertEquals("v11", VideoDatabase.getLatestHistory()!!.name)
    }

    @Test
    fun collectLookupNeedsNameAndSource() {
        VideoDatabase.addCollect(DbCollect(name = "show", sourceKey = "a"))
        // A collect matches only when both the name and the source key match.
        assertNotNull(VideoDatabase.getCollect("show", "a"))
        assertNull(VideoDatabase.getCollect("show", "b"))
        assertNull(VideoDatabase.getCollect("other", "a"))
    }

    @Test
    fun duplicateRemovalKeepsTheFirstRow() {
        VideoDatabase.saveParseSource(DbParseSource(sourceKey = "1", name = "first", url = "http://jx"))
        VideoDatabase.saveParseSource(DbParseSource(sourceKey = "2", name = "second", url = "http://jx"))
        // Two parse sources share a url, and removal keeps the one saved first.
        VideoDatabase.removeDuplicateParseSources()
        assertEquals(listOf("first"), VideoDatabase.getParseSourcesOrdered().map { it.name })

        VideoDatabase.saveVideoSource(source("a", api = "http://api"))
        VideoDatabase.saveVideoSource(source("b", api = "http://api"))
        // Two video sources share an api, and removal keeps "a", the one saved first.
        VideoDatabase.removeDuplicateVideoSources()
        assertEquals(listOf("a"), VideoDatabase.getOrderedVideoSources().map { it.key })
    }

    @Test
    fun deletingByTvboxUrlRemovesRowsAndFiles() {
        // The files are referenced by the source's jarUrl and the TvBox's filePath. Deleting the
        // rows must delete these files too.
        val jar = File(app.filesDir, "site.jar").apply { writeText("jar") }
        val spider = File(app.filesDir, "spider.jar").apply { writeText("jar") }
        VideoDatabase.saveVideoSource(source("a").apply { jarUrl = jar.path })
        // This source has another subscription url, so it must survive the deletes.
        VideoDatabase.saveVideoSource(source("other").apply { tvboxUrl = "http://else" })
        VideoDatabase.saveParseSource(DbParseSource(tvboxUrl = "http://sub"))
        VideoDatabase.upsertTvBox(DbTvBox(url = "http://sub", filePath = spider.path))
        VideoDatabase.deleteVideoSourcesByTvbox("http://sub")
        VideoDatabase.deleteParseSourcesByTvbox("http://sub")
        VideoDatabase.deleteTvBoxByUrl("http://sub")
        assertEquals(listOf("other"), VideoDatabase.getOrderedVideoSources().map { it.key })
        assertEquals(0, VideoDatabase.dbParseSource.count())
        assertNull(VideoDatabase.getTvBoxByUrl("http://sub"))
        assertFalse(jar.exists())
        assertFalse(spider.exists())
    }

    @Test
    fun errorPlayUrlsAreStoredOnce() {
        VideoDatabase.addErrorPlayUrl("http://bad")
        // Adding the same url twice stores it once, so three adds give 2 entries.
        VideoDatabase.addErrorPlayUrl("http://bad")
        VideoDatabase.addErrorPlayUrl("http://worse")
        assertEquals(2, VideoDatabase.getErrorPlayUrls().size)
        assertTrue(VideoDatabase.containsErrorPlayUrl("http://bad"))
        assertFalse(VideoDatabase.containsErrorPlayUrl("http://good"))
    }
}
