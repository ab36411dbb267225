/*
 * Forwards a next action straight to DetourViewModel.onNext, adding no other logic.
 */
package com.elviren.ridewizard

internal class DetourNextAction(private val viewModel: DetourViewModel) : () -> Unit {
    override fun invoke() = viewModel.onNext()
}
