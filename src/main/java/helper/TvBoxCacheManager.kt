package helper

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import subscribe.SourceLoader
import java.io.File

/**
 * The TVBox cache: the downloaded spider jars and their class loaders. Cleared, the jars are
 * downloaded again when the subscriptions load next.
 */
object TvBoxCacheManager {
    fun clearAll() {
        SourceLoader.reset()
        listOf("spider", "site").forEach { FileUtils.delete(File(Utils.getApp().filesDir, it)) }
    }
}
