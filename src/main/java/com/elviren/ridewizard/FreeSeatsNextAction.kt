/*
 * Forwards a next action straight to FreeSeatsViewModel.onNext, adding no other logic.
 */
package com.elviren.ridewizard

internal class FreeSeatsNextAction(private val viewModel: FreeSeatsViewModel) : () -> Unit {
    override fun invoke() = viewModel.onNext()
}
