/*
 * Callable that forwards a return-trip click to onReturnTripClicked on the view model.
 */
package com.elviren.ridewizard

class SummaryReturnTripClicked(
    private val viewModel: SummaryViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onReturnTripClicked()
    }
}
