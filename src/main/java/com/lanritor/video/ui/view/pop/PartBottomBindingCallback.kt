package com.lanritor.video.ui.view.pop

import com.lanritor.video.databinding.PopSelPartBinding

/**
 * Stateless, so one shared instance serves every binding of this popup.
 */
object PartBottomBindingCallback : (PopSelPartBinding) -> Unit {
    override fun invoke(it: PopSelPartBinding) {
        // Nothing to clean up when the view is destroyed
    }
}
