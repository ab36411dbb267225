/*
 * Callable that hides the fragment's blocking overlay through its UI controller.
 */
package com.elviren.ridewizard

import com.elviren.baseui.base.uiController

class SummaryHideOverlay(
    private val fragment: SummaryFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.uiController().hideBlockingOverlay()
    }
}
