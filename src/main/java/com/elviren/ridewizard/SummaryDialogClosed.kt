/*
 * Callable that tells the summary view model, through onDialogClosed, that the dialog closed.
 */
package com.elviren.ridewizard

class SummaryDialogClosed(
    private val viewModel: SummaryViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onDialogClosed()
    }
}
