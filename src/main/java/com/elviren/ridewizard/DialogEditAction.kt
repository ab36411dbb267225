package com.elviren.ridewizard

import com.elviren.basedomain.failure.Failure

/**
 * Keeps the failure so the edit click reports which failure the dialog showed.
 */
internal class DialogEditAction(
  private val receiver: SummaryFragment,
  private val p1: Failure,
) : () -> Unit {
  override fun invoke() = receiver.viewModel.onDialogEditClicked(p1)
}
