package com.lanritor.video

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File
import java.net.BindException
import java.nio.file.Paths

/**
 * The start command (README): starts the stand-in server on the app's own address, then the app
 * as Android starts it (the manifest's launcher activity), lets its start-up work run, saves a
 * screenshot to target/screenshots/start.png and prints the texts on screen. Not one of the tests.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppTest() {
    @Test
    fun start() {
        try {
            StubServer(18090, Paths.get(System.getProperty("stubs.data")))
        } catch (e: BindException) {
            println("a server already answers on 127.0.0.1:18090")
        }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java), launch).setup().get()
        until { activity.popups().size >= 2 }
        idleFor(1500)
        val window = activity.window.decorView
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        val png = File("screenshots/start.png").apply { parentFile!!.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: " + png.absolutePath)
        println("on screen: " + window.texts().filter { it.isNotBlank() })
    }
}
