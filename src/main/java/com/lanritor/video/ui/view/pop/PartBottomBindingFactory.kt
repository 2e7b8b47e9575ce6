/*
 * Builds a PopSelPartBinding by finding the view with viewId inside the given root, and
 * requireViewById throws when root has no such view.
 */
package com.lanritor.video.ui.view.pop

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import com.lanritor.video.databinding.PopSelPartBinding

class PartBottomBindingFactory(
    @IdRes private val viewId: Int,
) : (ViewGroup) -> PopSelPartBinding {
    override fun invoke(root: ViewGroup): PopSelPartBinding {
        val view = ViewCompat.requireViewById<View>(root, viewId)
        return PopSelPartBinding.bind(view)
    }

}
