/*
 * Forwards a minus click straight to DetourViewModel.onMinusClicked, adding no other logic.
 */
package com.elviren.ridewizard

internal class DetourMinusAction(private val viewModel: DetourViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onMinusClicked()
    }
}
