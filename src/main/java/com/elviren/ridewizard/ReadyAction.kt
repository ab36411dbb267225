/*
 * Callback that forwards the ready event to the summary view model.
 */
package com.elviren.ridewizard

internal class ReadyAction(
  private val receiver: SummaryViewModel,
) : () -> Unit {
  override fun invoke() = receiver.onReady()
}
