package com.lanritor.video.okhttp

import android.content.Context
import com.lanritor.video.dbentity.DbSuperVideoSource
import com.lanritor.video.entity.VideoDetail
import org.jsoup.Jsoup
import repository.CategoryRepository

/**
 * Searches web ("super") sources: loads the search page and reads its results with the source's rules.
 */
object SuperVideoSourceManager {
    suspend fun searchAwait(context: Context, source: DbSuperVideoSource, keyword: String): List<VideoDetail> {
        val url = source.searchUrl!!.replace("{wd}", CategoryRepository.encode(keyword))
        val html = HttpClient.get(url)?.takeIf { it.code == 200 }?.body ?: return emptyList()
        return Jsoup.parse(html, url).select(source.listRule!!).map { item ->
            VideoDetail(
                id = item.selectFirst(source.linkRule!!)?.absUrl("href"),
                name = item.selectFirst(source.nameRule!!)?.text(),
                pic = item.selectFirst(source.picRule!!)?.absUrl("src"),
                status = source.statusRule?.let { item.selectFirst(it)?.text() },
                sourceKey = source.key,
                sourceName = source.name,
                searchSort = source.sort ?: 0,
                debugSearchHtml = html
            )
        }
    }
}
