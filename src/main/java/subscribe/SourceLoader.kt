package subscribe

import android.os.Build
import app.subscribe.SpiderJarLoader
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.lanritor.video.dbentity.DbVideoSource
import dalvik.system.DexClassLoader
import java.io.File
import java.net.URLClassLoader

/**
 * Loads spider jars, keeping one class loader per jar: a DexClassLoader on Android; under
 * Robolectric (a JVM, where a jar cannot be dex-loaded) a URLClassLoader over the same jar.
 */
object SourceLoader {
    val loaders = mutableMapOf<String, ClassLoader>()

    fun reset() {
        loaders.clear()
    }

    fun loadJar(path: String, message: String, main: Boolean = true) {
        loaders.getOrPut(path) {
            if (Build.FINGERPRINT == "robolectric") {
                URLClassLoader(arrayOf(File(path).toURI().toURL()), javaClass.classLoader)
            } else {
                DexClassLoader(path, Utils.getApp().codeCacheDir.path, null, javaClass.classLoader)
            }
        }
        LogUtils.d(message)
    }

    /**
     * Downloads the site's jar and loads it.
     */
    suspend fun loadSource(videoSource: DbVideoSource) {
        SpiderJarLoader.loadSiteJar(videoSource)
    }
}
