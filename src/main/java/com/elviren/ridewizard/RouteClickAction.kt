/*
 * Click callback that, when invoked, reports SummaryItem.Route to the fragment's view model.
 */
package com.elviren.ridewizard

class RouteClickAction(
    val fragment: SummaryFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.onSummaryItemClicked(SummaryItem.Route)
    }
}
