/*
 * Reads web sources with Jsoup: searchAwait fills the search url, fetches the page and maps each
 * listRule match to a VideoDetail whose id is the item's link, and detailAwait later fetches that
 * link and attaches the play lines. Rule fields used with !! must be set, or the call throws.
 */
package com.lanritor.video.okhttp

import android.content.Context
import com.lanritor.video.dbentity.DbSuperVideoSource
import com.lanritor.video.entity.VideoDetail
import com.lanritor.video.entity.VideoLine
import com.lanritor.video.entity.VideoPlay
import org.jsoup.Jsoup
import repository.CategoryRepository

/**
 * Searches web ("super") sources: loads the search page and reads its results with the source's rules.
 */
object SuperVideoSourceManager {
    suspend fun searchAwait(context: Context, source: DbSuperVideoSource, keyword: String): List<VideoDetail> {
        val url = source.searchUrl!!.replace("{wd}", CategoryRepository.encode(keyword))
        // A failed request, a null body or any status other than 200 yields an empty list rather
        // than an exception.
        val html = HttpClient.get(url)?.takeIf { it.code == 200 }?.body ?: return emptyList()
        // Passing url as the base lets absUrl resolve relative href and src; an item without a
        // matching link or image gets a null id or pic.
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

    /** The detail page of a result (its id is the page url): the lines, each with its part pages. */
    suspend fun detailAwait(source: DbSuperVideoSource, video: VideoDetail): VideoDetail? {
        val url = video.id ?: return null
        val html = HttpClient.get(url)?.takeIf { it.code == 200 }?.body ?: return null
        val lines = Jsoup.parse(html, url).select(source.lineRule!!).mapIndexed { i, line ->
            val parts = line.select(source.partRule!!).map { VideoPlay(it.text(), it.absUrl("href"), url) }
            // A line with no title attribute is named by position, so the third untitled line
            // becomes 线路3.
            VideoLine(line.attr("title").ifEmpty { "线路${i + 1}" }, ArrayList(parts), html)
        }
        // copy keeps every other field of the search result and replaces only lines.
        return video.copy(lines = ArrayList(lines))
    }
}
