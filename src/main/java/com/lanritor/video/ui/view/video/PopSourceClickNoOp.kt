/*
 * Default source-popup callback that does nothing when the source button is clicked.
 */
package com.lanritor.video.ui.view.video

internal object PopSourceClickNoOp : Function0<Unit> {
    override fun invoke() {
        // No-op.
    }
}
