/*
 * Callable that forwards a role click to the view model's onRoleClicked.
 */
package com.elviren.ridewizard

class SummaryRoleClicked(
    private val viewModel: SummaryViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onRoleClicked()
    }
}
