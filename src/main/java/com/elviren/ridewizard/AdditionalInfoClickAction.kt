/*
 * Click callback that, when invoked, reports SummaryItem.AdditionalInfo to the fragment's view
 * model.
 */
package com.elviren.ridewizard

internal class AdditionalInfoClickAction(
    val fragment: SummaryFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.onSummaryItemClicked(SummaryItem.AdditionalInfo)
    }
}
