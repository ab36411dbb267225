/*
 * Callback that passes its captured failure to the view model's dialog-edit handler.
 */
package com.elviren.ridewizard

import com.elviren.basedomain.failure.Failure

internal class DialogEditAction(
  private val receiver: SummaryFragment,
  private val failure: Failure,
) : () -> Unit {
  override fun invoke() = receiver.viewModel.onDialogEditClicked(failure)
}
