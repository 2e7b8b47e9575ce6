package app.subscribe

import app.database.VideoDatabase
import com.lanritor.video.AppTest
import com.lanritor.video.dbentity.DbTvBox
import dialog.LoadingDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class SubscribeManagerTest : AppTest() {

    private fun subscribe(url: String) = runBlocking {
        VideoDatabase.upsertTvBox(DbTvBox(url = url))
        SubscribeManager.initDialog(LoadingDialog(app)).subscribe(url)
        idle()
    }

    @Test
    fun subscribingStoresSitesAndParses() {
        val url = serve() + "/tvbox/main.json"
        subscribe(url)
        assertEquals("订阅成功", lastToast())
        val sources = VideoDatabase.getOrderedVideoSources()
        assertEquals(setOf("site_a", "site_b"), sources.map { it.key }.toSet())
        assertTrue(sources.all { it.tvboxUrl == url && it.api!!.startsWith(serve() + "/api/") })
        // the site with a jar is saved with the downloaded jar
        assertTrue(File(sources.single { it.key == "site_b" }.filePath!!).isFile)
        assertEquals(listOf("解析一"), VideoDatabase.getParseSourcesOrdered().map { it.name })
        assertTrue(File(VideoDatabase.getTvBoxByUrl(url)!!.filePath!!).isFile)
    }

    @Test
    fun aBrokenUrlDeletesTheSubscription() {
        val url = serve() + "/tvbox/gone.json"
        subscribe(url)
        assertEquals("请检查链接是否正常", lastToast())
        assertNull(VideoDatabase.getTvBoxByUrl(url))
        assertEquals(0, VideoDatabase.dbVideoSource.count())
    }
}
