/*
 * Callable that hides the fragment's blocking overlay, making the same call as SummaryHideOverlay.
 */
package com.elviren.ridewizard

import com.elviren.baseui.base.uiController

class SummaryHideOverlayDone(
    private val fragment: SummaryFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.uiController().hideBlockingOverlay()
    }
}
