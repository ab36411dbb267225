/*
 * Calls DetourViewModel.onBack directly, not through a fragment as DetourBackAction does.
 */
package com.elviren.ridewizard

internal class DetourViewModelBackAction(private val viewModel: DetourViewModel) : () -> Unit {
    override fun invoke() = viewModel.onBack()
}
