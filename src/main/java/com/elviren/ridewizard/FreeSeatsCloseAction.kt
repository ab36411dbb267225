/*
 * Sets the Boolean Compose state to false first, then calls onClose on the FreeSeatsFragment's
 * view model.
 */
package com.elviren.ridewizard

import androidx.compose.runtime.MutableState

internal class FreeSeatsCloseAction(
    private val fragment: FreeSeatsFragment,
    private val closeDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        closeDialog.value = false
        fragment.viewModel.onClose()
    }
}
