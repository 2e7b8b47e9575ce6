package repository

import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lanritor.video.dbentity.DbParseSource
import com.lanritor.video.dbentity.DbVideoSource
import com.lanritor.video.entity.AnnouncementData
import com.lanritor.video.entity.CatBaseData
import com.lanritor.video.entity.CatPageData
import com.lanritor.video.entity.CategoryData
import com.lanritor.video.entity.SourceSquareData
import com.lanritor.video.entity.TvBoxHomeData
import com.lanritor.video.entity.VersionData
import com.lanritor.video.entity.VideoDetail
import com.lanritor.video.entity.VideoLine
import com.lanritor.video.entity.VideoPlay
import com.lanritor.video.okhttp.HttpClient
import com.lanritor.video.tvbox.bean.PlayContentResultBean
import com.lanritor.videp11.R
import java.lang.reflect.Type
import java.net.URLEncoder

/**
 * The app's meta server (version, announcement, source square) and the video-site APIs of the
 * stored sources. A failed request gives null, an empty list or false.
 */
object CategoryRepository {
    /** The meta server; the string resource base_url unless set. */
    var baseUrl: String? = null
        get() = field ?: Utils.getApp().getString(R.string.base_url)

    /** A page url that a working parse source turns into a media url. */
    private const val TEST_PAGE = "https://www.example.com/play/1.html"

    private val gson = Gson()

    suspend fun <T> fetch(url: String, type: Type): T? {
        val body = HttpClient.get(url)?.takeIf { it.code == 200 }?.body ?: return null
        return runCatching { gson.fromJson<T>(body, type) }.getOrNull()
    }

    fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

    suspend fun fetchUpdateVersion(): VersionData? = fetch("$baseUrl/app/version", VersionData::class.java)

    suspend fun fetchAnnouncement(): AnnouncementData? = fetch("$baseUrl/app/announcement", AnnouncementData::class.java)

    suspend fun getAllSourceSquares(): List<SourceSquareData>? =
        fetch("$baseUrl/app/square", object : TypeToken<List<SourceSquareData>>() {}.type)

    /** The categories of a site with their filter groups. */
    suspend fun fetchCategories(source: DbVideoSource): TvBoxHomeData? =
        fetch("${source.api}?ac=class", TvBoxHomeData::class.java)

    /** A page of a category, narrowed by the selected type, area and year paths. */
    suspend fun fetchCategoryData(
        source: DbVideoSource, type: Int, typePath: String = "", areaPath: String = "", year: String = "", page: Int = 1
    ): CatBaseData = fetch(
        "${source.api}?ac=cat&t=$type&class=${encode(typePath)}&area=${encode(areaPath)}&year=${encode(year)}&pg=$page",
        CatBaseData::class.java
    ) ?: CatBaseData()

    /** The values of one filter ("class", "area", "year") with 全部 first and selected. */
    fun getCategoryList(catData: CatBaseData, name: String): List<CategoryData> =
        listOf(CategoryData("全部", "", true)) + catData.data?.filter?.get(name).orEmpty().map { CategoryData(it, it) }

    fun getVideoList(catData: CatBaseData, source: DbVideoSource): List<VideoDetail> =
        catData.data?.list.orEmpty().from(source)

    /** A page of a TVBox category narrowed by the selected filter values (filter key to value). */
    suspend fun fetchTvBoxCategory(source: DbVideoSource, typeId: String, filters: Map<String, String>, page: Int): List<VideoDetail> =
        fetch<CatPageData>(
            "${source.api}?ac=list&t=$typeId&pg=$page" + filters.entries.joinToString("") { "&${it.key}=${encode(it.value)}" },
            CatPageData::class.java
        )?.list.orEmpty().from(source)

    suspend fun searchVideos(source: DbVideoSource, keyword: String): List<VideoDetail> =
        fetch<CatPageData>("${source.api}?wd=${encode(keyword)}", CatPageData::class.java)?.list.orEmpty().from(source)
            .onEach { it.searchSort = source.sort ?: 0 }

    /** Marks the videos as the source's. */
    private fun List<VideoDetail>.from(source: DbVideoSource) = onEach {
        it.sourceKey = source.key
        it.sourceName = source.name
    }

    /** Whether the parse source turns a page url into a media url. */
    suspend fun testSource(parseSource: DbParseSource): Boolean = parsePlayUrl(parseSource, TEST_PAGE) != null

    /** The media url that a parse source finds behind a page url, or null. */
    suspend fun parsePlayUrl(parseSource: DbParseSource, pageUrl: String): PlayContentResultBean? {
        val result = fetch<JsonObject>(parseSource.url + encode(pageUrl), JsonObject::class.java)
        val playUrl = result?.get("url")?.asString?.takeIf { it.startsWith("http") } ?: return null
        return PlayContentResultBean(parse = 1, jx = 1, playUrl = playUrl, url = pageUrl)
    }

    /** A video of a site with its play lines (vod_play_from / vod_play_url, "$$$", "#" and "$" separated). */
    suspend fun fetchVideoDetail(source: DbVideoSource, video: VideoDetail): VideoDetail? {
        val item = fetch<JsonObject>("${source.api}?ac=detail&ids=${encode(video.id.orEmpty())}", JsonObject::class.java)
            ?.getAsJsonArray("list")?.firstOrNull()?.asJsonObject ?: return null
        val detail = gson.fromJson(item, VideoDetail::class.java)
        val urls = item.get("vod_play_url")?.asString.orEmpty().split("$$$")
        detail.lines = ArrayList(item.get("vod_play_from")?.asString.orEmpty().split("$$$").mapIndexed { i, from ->
            VideoLine(from, ArrayList(urls.getOrElse(i) { "" }.split("#").filter { it.contains('$') }.map {
                VideoPlay(it.substringBefore('$'), it.substringAfter('$'))
            }))
        })
        return detail.copy(sourceKey = source.key, sourceName = source.name, searchSort = video.searchSort)
    }
}
