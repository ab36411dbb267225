/*
 * Callback that forwards a vehicle click to the summary view model.
 */
package com.elviren.ridewizard

internal class VehicleClickedAction(
  private val receiver: SummaryViewModel,
) : () -> Unit {
  override fun invoke() = receiver.onVehicleClicked()
}
