/*
 * Runs CategoryRepository's network calls against the address that serve() returns. One test walks
 * a site through its category home, a paged and filtered listing and a search. The other checks
 * testSource on a reachable and an unreachable parse address.
 */
package repository

import android.app.Application
import com.lanritor.video.AppTest
import com.lanritor.video.dbentity.DbParseSource
import com.lanritor.video.dbentity.DbVideoSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** The repositories against the stand-in server; none of them touches the database. */
@Config(application = Application::class)
class CategoryRepositoryTest : AppTest() {

    @Test
    fun siteApiListsCategoriesPagesFiltersAndSearch() = runBlocking {
        // sort = 7 is checked at the end of this test: search results carry the site's sort as
        // searchSort.
        val site = DbVideoSource(key = "site_a", name = "甲站", api = serve() + "/api/a", sort = 7)
        val home = CategoryRepository.fetchCategories(site)!!
        assertEquals(listOf("电影", "电视剧", "综艺", "动漫"), home.`class`!!.map { it.type_name })
        assertEquals(listOf("类型", "地区", "年份"), home.filters!!["1"]!!.map { it.name })

        // Page 1 of category "1" reports two pages, and page 2 (checked below) holds the last two
        // videos. getVideoList stamps each video with the site's key and name.
        val first = CategoryRepository.fetchCategoryData(site, 1)
        assertEquals(2, first.data!!.pagecount)
        assertEquals(listOf("全部", "剧情", "悬疑", "喜剧", "动作"), CategoryRepository.getCategoryList(first, "class").map { it.name })
        assertTrue(CategoryRepository.getCategoryList(first, "year")[0].sel)
        val videos = CategoryRepository.getVideoList(first, site)
        assertEquals(4, videos.size)
        assertTrue(videos.all { it.sourceKey == "site_a" && it.sourceName == "甲站" })
        assertEquals(listOf("雨季", "山海行2"), CategoryRepository.getVideoList(CategoryRepository.fetchCategoryData(site, 1, page = 2), site).map { it.name })
        val drama = CategoryRepository.fetchCategoryData(site, 1, typePath = "剧情", areaPath = "大陆", year = "2023")
        assertEquals(listOf("山海行2"), drama.data!!.list!!.map { it.name })

        val found = CategoryRepository.searchVideos(site, "山海")
        assertEquals(listOf("山海行", "山海行2"), found.map { it.name })
        assertEquals(7, found[0].searchSort)
        // A search whose request fails yields an empty list rather than an exception.
        assertEquals(emptyList<Any>(), CategoryRepository.searchVideos(site.copy(api = "http://127.0.0.1:1/api"), "山海"))
    }

    @Test
    fun testSourceTellsAWorkingParseFromADeadOne() = runBlocking {
        assertTrue(CategoryRepository.testSource(DbParseSource(url = serve() + "/jx?url=")))
        // The same unreachable address makes testSource return false instead of throwing.
        assertFalse(CategoryRepository.testSource(DbParseSource(url = "http://127.0.0.1:1/jx?url=")))
    }
}
