/*
 * Callback that forwards a back press to the fragment's view model.
 */
package com.elviren.ridewizard

internal class OnBackAction(
  private val receiver: SummaryFragment,
) : () -> Unit {
  override fun invoke() = receiver.viewModel.onBack()
}
