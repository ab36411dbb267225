/*
 * Callable that forwards a back action to the summary view model's onBack.
 */
package com.elviren.ridewizard

class SummaryBackClicked(
    private val viewModel: SummaryViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onBack()
    }
}
