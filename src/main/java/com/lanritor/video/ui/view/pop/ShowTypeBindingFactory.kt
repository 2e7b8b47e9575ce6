/*
 * Builds a PopShowTypeBinding by finding the view with viewId inside the given root, and
 * requireViewById throws when root has no such view.
 */
package com.lanritor.video.ui.view.pop

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import com.lanritor.video.databinding.PopShowTypeBinding

class ShowTypeBindingFactory(
    @IdRes private val viewId: Int,
) : (ViewGroup) -> PopShowTypeBinding {
    override fun invoke(root: ViewGroup): PopShowTypeBinding {
        val view = ViewCompat.requireViewById<View>(root, viewId)
        return PopShowTypeBinding.bind(view)
    }

}
