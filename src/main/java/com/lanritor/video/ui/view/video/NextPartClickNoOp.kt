/*
 * Default next-part callback that does nothing when the next-part button is clicked.
 */
package com.lanritor.video.ui.view.video

internal object NextPartClickNoOp : Function0<Unit> {
    override fun invoke() {
        // No-op.
    }
}
