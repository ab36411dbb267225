/*
 * Callable that removes the fragment's blocking overlay, then shows a success message whose text
 * is the ride-shared string from the base UI module's resources.
 */
package com.elviren.ridewizard

import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message

class SummarySharedShown(
    private val fragment: SummaryFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.uiController().hideBlockingOverlay()
        fragment.uiController().showMessage(Message.Success(fragment.getString(com.elviren.base_ui.R.string.ride_successfully_shared)))
    }
}
