/*
 * Callable that reports SummaryItem.OutwardsTrip to the fragment's view model through
 * onSummaryItemClicked.
 */
package com.elviren.ridewizard

class SummaryOutwardsTripSelected(
    private val fragment: SummaryFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onSummaryItemClicked(SummaryItem.OutwardsTrip)
    }
}
