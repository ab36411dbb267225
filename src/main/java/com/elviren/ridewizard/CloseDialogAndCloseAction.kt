/*
 * Hides the dialog by clearing its shared visibility flag, then tells the fragment's view model to
 * close.
 */
package com.elviren.ridewizard

import androidx.compose.runtime.MutableState

internal class CloseDialogAndCloseAction(
  private val receiver: SummaryFragment,
  private val closeDialog: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    closeDialog.value = false
    receiver.viewModel.onClose()
  }
}
