/*
 * Forwards a minus click straight to FreeSeatsViewModel.onMinusClicked, adding no other logic.
 */
package com.elviren.ridewizard

internal class FreeSeatsMinusAction(private val viewModel: FreeSeatsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onMinusClicked()
    }
}
