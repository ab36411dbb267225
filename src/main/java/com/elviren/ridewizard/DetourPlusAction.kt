/*
 * Forwards a plus click straight to DetourViewModel.onPlusClicked, adding no other logic.
 */
package com.elviren.ridewizard

internal class DetourPlusAction(private val viewModel: DetourViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onPlusClicked()
    }
}
