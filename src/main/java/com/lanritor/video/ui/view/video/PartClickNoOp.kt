/*
 * Default part-selection callback that does nothing when the part text is clicked.
 */
package com.lanritor.video.ui.view.video

internal object PartClickNoOp : Function0<Unit> {
    override fun invoke() {
        // No-op.
    }
}
