/*
 * Subscribes configs from the test server through AppTest.subscribe, which upserts the TvBox row
 * and runs SubscribeManager. The tests check the toast and the rows saved or removed.
 */
package app.subscribe

import app.database.VideoDatabase
import com.lanritor.video.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class SubscribeManagerTest : AppTest() {

    @Test
    fun subscribingStoresSitesAndParses() {
        // The key argument is appended after the json name. Each stored source's tvboxUrl equals
        // the whole returned url, suffix included.
        val url = subscribe("main", ";pk")
        assertEquals("订阅成功", lastToast())
        val sources = VideoDatabase.getOrderedVideoSources()
        assertEquals(setOf("site_a", "site_b"), sources.map { it.key }.toSet())
        // Each site's api is stored under the test server's base url followed by /api/.
        assertTrue(sources.all { it.tvboxUrl == url && it.api!!.startsWith(serve() + "/api/") })
        // the site with a jar is saved with the downloaded jar
        assertTrue(File(sources.single { it.key == "site_b" }.jarUrl!!).isFile)
        assertEquals(listOf("解析一"), VideoDatabase.getParseSourcesOrdered().map { it.name })
        assertTrue(File(VideoDatabase.getTvBoxByUrl(url)!!.filePath!!).isFile)
    }

    @Test
    fun aBrokenUrlDeletesTheSubscription() {
        // A subscription whose config cannot be loaded. Its TvBox row is deleted and no source is
        // stored.
        val url = subscribe("gone")
        assertEquals("请检查链接是否正常", lastToast())
        assertNull(VideoDatabase.getTvBoxByUrl(url))
        assertEquals(0, VideoDatabase.dbVideoSource.count())
    }
}
