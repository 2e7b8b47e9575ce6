package com.lanritor.video

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.database.VideoDatabase
import com.blankj.utilcode.util.Utils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.junit.After
import org.junit.Assume
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import repository.CategoryRepository
import stubserver.StubServer
import java.nio.file.Paths

/**
 * Base of the app's tests: a fresh database per test. ObjectBox has no arm64 library on Maven
 * Central, so on an Arm machine the database cannot open and these tests are skipped there.
 */
@RunWith(AppTestRunner::class)
abstract class AppTest {
    val app: Application get() = RuntimeEnvironment.getApplication()
    private val arm = System.getProperty("os.arch") == "aarch64"

    /** Whether the test needs the database; those that do not run on every machine. */
    open val usesDatabase = true

    @Before
    fun openDatabase() {
        Utils.init(app)
        if (!usesDatabase) return
        if (arm) println("skipped: ObjectBox's native library for linux-arm64 is not served, the database cannot open here")
        Assume.assumeFalse("ObjectBox has no linux-arm64 library", arm)
        VideoDatabase.init(app)
    }

    @After
    fun closeDatabase() {
        if (usesDatabase && !arm) VideoDatabase.boxStore.close()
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

    /** Lets background work (the server, the database) finish until check holds, for 10 s at most. */
    fun until(check: () -> Boolean) {
        for (i in 1..200) {
            idle()
            if (check()) return
            Thread.sleep(50)
        }
        throw AssertionError("condition not reached")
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
