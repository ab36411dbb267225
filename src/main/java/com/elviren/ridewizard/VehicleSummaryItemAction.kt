/*
 * Callback that reports a click on the vehicle summary item to the view model.
 */
package com.elviren.ridewizard

internal class VehicleSummaryItemAction(
  private val receiver: SummaryFragment,
) : () -> Unit {
  override fun invoke() = receiver.viewModel.onSummaryItemClicked(SummaryItem.Vehicle)
}
