package com.lanritor.video

import android.Manifest.permission.INTERNET
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.database.VideoDatabase
import app.subscribe.SubscribeManager
import com.lanritor.video.dbentity.DbTvBox
import dialog.LoadingDialog
import kotlinx.coroutines.runBlocking
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.Utils
import com.lanritor.video.application.MyApplication
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import repository.CategoryRepository
import stubserver.StubServer
import java.nio.file.Paths

/**
 * Base of the app's tests. The app (MyApplication) opens a fresh database for each test; tests
 * that need neither the app nor its database run on a plain Application
 * (@Config(application = Application::class)), see AppTestRunner.
 */
@RunWith(AppTestRunner::class)
abstract class AppTest {
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun initUtils() {
        Utils.init(app)
        // utilcode keeps its SharedPreferences in a static: start each test with empty settings
        SPStaticUtils.clear()
        // as Android grants INTERNET and a user the storage when the app asks (Aria checks both)
        shadowOf(app).grantPermissions(INTERNET, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        // and the disk has room (Robolectric reports none, and Aria then refuses to start a download)
        ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 19, 1 shl 19)
    }

    /** MyApplication opened the database for this test; a test's database is its own. */
    @After
    fun closeDatabase() {
        if (app is MyApplication) VideoDatabase.boxStore.close()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The text of the latest toast (utilcode's ToastUtils puts it in a view of its own). */
    fun lastToast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Starts the stand-in server (once per sandbox), points the app at it and returns its url. */
    fun serve(): String {
        val s = server ?: StubServer(0, Paths.get(System.getProperty("stubs.data"))).also { server = it }
        CategoryRepository.baseUrl = s.baseUrl()
        return s.baseUrl()
    }

    companion object {
        private var server: StubServer? = null
    }

    /** Lets background work (the server, the database) and the clock go on until check holds, for 10 s at most. */
    fun until(check: () -> Boolean) {
        for (i in 1..200) {
            idleFor(50)
            if (check()) return
            Thread.sleep(50)
        }
        throw AssertionError("condition not reached")
    }

    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis))

    /** Starts the app as Android does (its launcher activity) against the stand-in server. */
    fun startApp(serverUrl: String? = null): com.lanritor.video.ui.activity.MainActivity {
        serve()
        if (serverUrl != null) CategoryRepository.baseUrl = serverUrl
        val activity = Robolectric.buildActivity(com.lanritor.video.ui.activity.MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    /** The texts shown in a view tree, in order. */
    fun View.texts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        this is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** Taps the view with this text (or the row that holds it). */
    fun View.tapText(text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var view = find(this)!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        idle()
    }

    /** Subscribes a config of the stand-in server as the app does. */
    fun subscribe(name: String, key: String = ""): String {
        val url = serve() + "/tvbox/$name.json$key"
        VideoDatabase.upsertTvBox(DbTvBox(url = url))
        runBlocking { SubscribeManager.initDialog(LoadingDialog(app)).subscribe(url) }
        idle()
        return url
    }

    /** The popups shown over an activity. */
    fun Activity.popups(): List<BasePopupView> {
        val content = findViewById<android.view.ViewGroup>(android.R.id.content)
        return (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<BasePopupView>()
    }

    /** An activity to show popups and views in. */
    fun host(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** Shows a popup over the activity as the app does, and lays it out. */
    fun <T : BasePopupView> T.showIn(activity: Activity): T {
        XPopup.Builder(activity).asCustom(this).show()
        idle()
        return this
    }

    /** Taps row position of the list, as a user would. */
    fun RecyclerView.tap(position: Int) {
        scrollToPosition(position)
        idle()
        row(position).performClick()
        idle()
    }

    /** Shows the rows of an adapter in a RecyclerView of an activity and lays them out. */
    fun showRows(adapter: RecyclerView.Adapter<*>): RecyclerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        activity.setContentView(list)
        idle()
        return list
    }

    fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    fun RecyclerView.text(position: Int, id: Int): String = row(position).findViewById<TextView>(id).text.toString()
}
