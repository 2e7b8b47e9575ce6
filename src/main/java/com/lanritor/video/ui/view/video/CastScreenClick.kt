/*
 * Records a tracking event whenever the cast-screen button is clicked.
 */
package com.lanritor.video.ui.view.video

import utils.EventTracker

internal object CastScreenClick : Function0<Unit> {
    override fun invoke() {
        EventTracker.track("投屏")
    }
}
