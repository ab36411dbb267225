/*
 * Callable that forwards a create click to the view model's onCreateClicked.
 */
package com.elviren.ridewizard

class SummaryCreateClicked(
    private val viewModel: SummaryViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onCreateClicked()
    }
}
