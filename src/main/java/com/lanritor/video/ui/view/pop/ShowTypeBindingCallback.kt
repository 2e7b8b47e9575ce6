package com.lanritor.video.ui.view.pop

import com.lanritor.video.databinding.PopShowTypeBinding

/**
 * Stateless, so one shared instance serves every binding of this popup.
 */
object ShowTypeBindingCallback : (PopShowTypeBinding) -> Unit {
    override fun invoke(it: PopShowTypeBinding) {
        // Nothing to clean up when the view is destroyed
    }

}
