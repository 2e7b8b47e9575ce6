package com.lanritor.video.ui.view.pop

import com.lanritor.video.databinding.PopVideoPartBinding

/**
 * Stateless, so one shared instance serves every binding of this popup.
 */
object VideoPartBindingCallback : (PopVideoPartBinding) -> Unit {
    override fun invoke(it: PopVideoPartBinding) {
        // Nothing to clean up when the view is destroyed
    }

}
