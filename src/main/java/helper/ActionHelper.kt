package helper

import android.content.Context

object ActionHelper {
    /** Runs an action of a page. */
    fun execute(context: Context, block: () -> Unit) {
        block()
    }
}
