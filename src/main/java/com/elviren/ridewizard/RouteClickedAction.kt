/*
 * Callback that forwards a route click to the summary view model.
 */
package com.elviren.ridewizard

internal class RouteClickedAction(
  private val receiver: SummaryViewModel,
) : () -> Unit {
  override fun invoke() = receiver.onRouteClicked()
}
