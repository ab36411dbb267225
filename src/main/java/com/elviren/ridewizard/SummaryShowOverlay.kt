/*
 * Callable that shows the fragment's blocking overlay through its UI controller.
 */
package com.elviren.ridewizard

import com.elviren.baseui.base.uiController

class SummaryShowOverlay(
    private val fragment: SummaryFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.uiController().showBlockingOverlay()
    }
}
