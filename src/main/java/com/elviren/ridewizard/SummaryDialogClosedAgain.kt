/*
 * Callable with the same effect as SummaryDialogClosed: it calls onDialogClosed on the view model.
 */
package com.elviren.ridewizard

class SummaryDialogClosedAgain(
    private val viewModel: SummaryViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onDialogClosed()
    }
}
