package app.subscribe

import app.database.VideoDatabase
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.Utils
import com.lanritor.video.dbentity.DbTvBox
import com.lanritor.video.dbentity.DbVideoSource
import com.lanritor.video.okhttp.HttpClient
import subscribe.SourceLoader
import java.io.File

/**
 * Downloads the spider jars of a subscription and of its sites into the app's files.
 */
object SpiderJarLoader {

    private fun jarFile(folder: String, url: String) =
        File(Utils.getApp().filesDir, folder + "/" + EncryptUtils.encryptMD5ToString(url) + ".jar")

    /**
     * Downloads the subscription's main spider jar and stores its path on the subscription.
     */
    suspend fun downloadSpider(subscribeUrl: String, url: String): Boolean {
        val file = jarFile("spider", url)
        if (!HttpClient.download(url, file)) return false
        val tvBox = VideoDatabase.getTvBoxByUrl(subscribeUrl) ?: DbTvBox(url = subscribeUrl)
        tvBox.filePath = file.path
        tvBox.name = file.name
        VideoDatabase.upsertTvBox(tvBox)
        return true
    }

    /**
     * Downloads the jar of a site and saves the site with the jar's path, then loads the jar.
     */
    suspend fun loadSiteJar(videoSource: DbVideoSource) {
        val file = jarFile("site", videoSource.jar!!)
        if (HttpClient.download(videoSource.jar!!, file)) {
            videoSource.jarUrl = file.path
            SourceLoader.loadJar(file.path, "sitejar爬虫加载成功", false)
        }
        VideoDatabase.saveVideoSource(videoSource)
    }
}
