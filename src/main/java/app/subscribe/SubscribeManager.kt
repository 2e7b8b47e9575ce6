/*
 * Fetches a subscription config over HTTP, decodes it and downloads the main spider jar it names.
 * It then turns the config's "sites" entries into video sources and its type-1 "parses" entries
 * into parse sources, storing them through VideoDatabase. Call initDialog before subscribe,
 * because loadSubscription writes its progress messages to the lateinit dialog. If the fetch fails
 * or the main jar cannot be downloaded, the stored record for the subscription URL is deleted.
 */
package app.subscribe

import app.bean.ParseBean
import app.bean.SiteBean
import app.convert.SourceConverter
import app.database.VideoDatabase
import app.dialog.SubscribeDialog
import app.json.JsonArrayUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.lanritor.video.okhttp.HttpClient
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

object SubscribeManager {
    /**
     * Set only by initDialog; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit  var dialog : SubscribeDialog

    suspend fun initDialog(dialog: SubscribeDialog) : SubscribeManager{
        this.dialog = dialog
        return this
    }

    suspend fun subscribe(subscribeUrl: String) {
        var url = subscribeUrl
        var key = ""
        // The input may carry extra segments after the URL. The first segment is the fetch URL and
        // the third is the decode key. For example, "a;b" gives url "a" and leaves key as "".
        if (subscribeUrl.contains(";")) {
            url = subscribeUrl.split(";")[0]
            key = subscribeUrl.split(";").getOrElse(2) { "" }
        }

        val bodyRes = HttpClient.get(url)
        if (bodyRes != null && bodyRes.code == 200) {
            val responseStr: String = bodyRes.body!!

            // The full subscribeUrl, suffixes included, stays the database key, while the stripped
            // url goes to the decoder.
            loadSubscription(subscribeUrl, responseStr, key, url)
        } else {
            ToastUtils.showShort("请检查链接是否正常")
            // A null or non-200 response removes the record stored under the full subscribeUrl.
            VideoDatabase.deleteTvBoxByUrl(subscribeUrl)
        }
    }

    suspend fun loadSubscription(subscribeUrl :String ,responseStr: String, key: String, url: String) {
        var json: String = ConfigDecoder.decode(responseStr, key, url)
        val root: JsonObject = Gson().fromJson(json, JsonObject::class.java)

        val spider: String = SafeJson.safeJsonString(root, "spider", "").trim().replace("\\s+".toRegex(), "")
        // With no spider entry the method returns here with no toast, and no sites or parses are
        // saved.
        if (spider.isEmpty()) return

        LogUtils.d(spider)

        var spiderUrl: String = spider
        if (spider.contains(";md5;")) {
            spiderUrl = spider.split(";md5;")[0]
            LogUtils.d(spiderUrl)
        }

        dialog.updateMessage("下载爬虫jar包")

        if (SpiderJarLoader.downloadSpider(subscribeUrl, spiderUrl)) {
            dialog.updateMessage("主框架爬虫jar包下载成功")
        } else {
            dialog.updateMessage("主框架爬虫jar包下载失败！！！")
            VideoDatabase.deleteTvBoxByUrl(subscribeUrl)
            return
        }
        LogUtils.d("保存远端站点源")

        val sites: MutableList<SiteBean> = mutableListOf()
        val array = JsonArrayUtils.getArray(root, "sites")
        for (element in array) {
            val site: JsonObject = element as JsonObject
            val source: SiteBean = SiteBean()
            // key, name, type and api are read directly. The remaining fields go through SafeJson
            // with defaults, such as 1 for the three flags.
            source.key = site.get("key").asString.trim()
            source.name = site.get("name").asString.trim()
            source.type = site.get("type").asInt
            source.api = site.get("api").asString.trim().replace("\\s+".toRegex(), "")
            source.searchable = SafeJson.safeJsonInt(site, "searchable", 1)
            source.quickSearch = SafeJson.safeJsonInt(site, "quickSearch", 1)
            source.filterable = SafeJson.safeJsonInt(site, "filterable", 1)
            source.playUrl = SafeJson.safeJsonString(site, "playUrl", "")
            // An object or array ext is stored as its JSON text with whitespace removed; otherwise
            // the string value is used.
            if (site.has("ext") && (site.get("ext").isJsonObject || site.get("ext").isJsonArray)) {
                source.ext = site.get("ext").toString().replace("\\s+".toRegex(), "")
            } else {
                source.ext = SafeJson.safeJsonString(site, "ext", "").replace("\\s+".toRegex(), "")
            }
            source.categories = SafeJson.safeJsonList(site, "categories")
            source.jar = SafeJson.safeJsonString(site, "jar", "").replace("\\s+".toRegex(), "")
            source.click = SafeJson.safeJsonString(site, "click", "")
            sites.add(source)
        }
        //保存点源

        val tvBox = VideoDatabase.getTvBoxByUrl(subscribeUrl)
        for (i in sites.indices) {
            val site = sites[i]
            val videoSource = SourceConverter.toVideoSource(site, tvBox!!)
            // Sites with a jar are handed to loadSiteJar instead of being saved here. The message
            // shows the zero-based index i.
            if (videoSource.jar?.isNotEmpty() == true) {
                dialog.updateMessage("加载子爬虫" + i + "jar包")
                SpiderJarLoader.loadSiteJar(videoSource)
            } else {
                VideoDatabase.saveVideoSource(videoSource)
            }
        }

        if (root.get("parses") != null) {
            val parsesArray: MutableList<ParseBean> = mutableListOf()
            val parses: JsonArray = root.get("parses").asJsonArray
            for (element in parses) {
                val parse: JsonObject = element as JsonObject
                val bean: ParseBean = ParseBean()
                bean.name = parse.get("name").asString.trim()
                bean.url = parse.get("url").asString.trim()
                // When ext exists, its raw JSON text is the fallback passed to safeJsonString; a
                // missing ext gives "".
                bean.ext = if (parse.has("ext")) SafeJson.safeJsonString(parse, "ext", parse.get("ext").toString()) else ""
                bean.type = SafeJson.safeJsonInt(parse, "type", 0)
                parsesArray.add(bean)
            }
            for (bean in parsesArray) {
                // Only parses of type 1 are stored; the others are built and then discarded.
                if (bean.type == 1) {
                    VideoDatabase.saveParseSource(SourceConverter.toParseSource(bean,subscribeUrl))
                }
            }
        }
        ToastUtils.showShort("订阅成功")
    }
}
