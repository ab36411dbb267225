/*
 * Callable that forwards an outward-trip click to onOutwardsTripClicked on the view model.
 */
package com.elviren.ridewizard

class SummaryOutwardsTripClicked(
    private val viewModel: SummaryViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onOutwardsTripClicked()
    }
}
