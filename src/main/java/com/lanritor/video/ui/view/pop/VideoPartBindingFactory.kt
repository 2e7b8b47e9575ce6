/*
 * Builds a PopVideoPartBinding by finding the view with viewId inside the given root, and
 * requireViewById throws when root has no such view.
 */
package com.lanritor.video.ui.view.pop

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import com.lanritor.video.databinding.PopVideoPartBinding

class VideoPartBindingFactory(
    @IdRes private val viewId: Int,
) : (ViewGroup) -> PopVideoPartBinding {
    override fun invoke(root: ViewGroup): PopVideoPartBinding {
        val view = ViewCompat.requireViewById<View>(root, viewId)
        return PopVideoPartBinding.bind(view)
    }

}
