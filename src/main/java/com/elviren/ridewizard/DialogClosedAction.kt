/*
 * Callback that forwards a dialog dismissal to the summary view model.
 */
package com.elviren.ridewizard

internal class DialogClosedAction(
  private val receiver: SummaryViewModel,
) : () -> Unit {
  override fun invoke() = receiver.onDialogClosed()
}
