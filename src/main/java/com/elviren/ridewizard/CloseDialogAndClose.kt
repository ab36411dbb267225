/*
 * Resets the shared closeDialog state to false, then passes the close on to the fragment's view
 * model through onClose.
 */
package com.elviren.ridewizard

import androidx.compose.runtime.MutableState

internal class CloseDialogAndClose(
    private val fragment: SeriesFragment,
    private val closeDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        closeDialog.value = false
        fragment.viewModel.onClose()
    }
}
