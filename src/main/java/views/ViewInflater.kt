package views

import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** Inflates a layout with the fragment's inflater, without a parent. */
fun Fragment.inflate(@LayoutRes id: Int): View = layoutInflater.inflate(id, null, false)
