/*
 * Copies the pairs in order into the given intent and returns that same intent. A value that is
 * not a String, Int, Boolean or Parcelable, null included, throws IllegalArgumentException, and
 * pairs before it stay added.
 */
package utils

import android.content.Intent
import android.os.Parcelable

/**
 * Puts pairs into an intent as extras.
 */
object IntentBuilder {
    fun putExtras(intent: Intent, vararg pairs: Pair<String, Any?>): Intent {
        for ((key, value) in pairs) {
            when (value) {
                is String -> intent.putExtra(key, value)
                is Int -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
                else -> throw IllegalArgumentException("extra $key of type ${value?.javaClass} is not supported")
            }
        }
        return intent
    }
}
