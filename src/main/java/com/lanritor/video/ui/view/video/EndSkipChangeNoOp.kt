/*
 * Default end-skip callback that ignores the reported seconds value.
 */
package com.lanritor.video.ui.view.video

internal object EndSkipChangeNoOp : Function1<Int, Unit> {
    override fun invoke(seconds: Int) {
        // No-op.
    }
}
