/*
 * Calls FreeSeatsViewModel.onBack directly, not through a fragment as FreeSeatsBackAction does.
 */
package com.elviren.ridewizard

internal class FreeSeatsViewModelBackAction(private val viewModel: FreeSeatsViewModel) : () -> Unit {
    override fun invoke() = viewModel.onBack()
}
