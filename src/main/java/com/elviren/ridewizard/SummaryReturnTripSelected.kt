/*
 * Callable that reports SummaryItem.ReturnTrip to the fragment's view model through
 * onSummaryItemClicked.
 */
package com.elviren.ridewizard

class SummaryReturnTripSelected(
    private val fragment: SummaryFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onSummaryItemClicked(SummaryItem.ReturnTrip)
    }
}
