/*
 * Default small-window callback that does nothing when the small-window button is clicked.
 */
package com.lanritor.video.ui.view.video

internal object SmallVideoClickNoOp : Function0<Unit> {
    override fun invoke() {
        // No-op.
    }
}
