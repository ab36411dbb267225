/*
 * Callable that removes the fragment's blocking overlay first and then shows the general error
 * message through the same UI controller.
 */
package com.elviren.ridewizard

import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message

class SummaryErrorShown(
    private val fragment: SummaryFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.uiController().hideBlockingOverlay()
        fragment.uiController().showMessage(Message.ErrorGeneral)
    }
}
