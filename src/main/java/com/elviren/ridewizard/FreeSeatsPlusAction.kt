/*
 * Forwards a plus click straight to FreeSeatsViewModel.onPlusClicked, adding no other logic.
 */
package com.elviren.ridewizard

internal class FreeSeatsPlusAction(private val viewModel: FreeSeatsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onPlusClicked()
    }
}
