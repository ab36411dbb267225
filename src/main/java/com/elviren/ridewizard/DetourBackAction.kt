/*
 * Forwards a back press to the given DetourFragment's view model, calling its onBack.
 */
package com.elviren.ridewizard

internal class DetourBackAction(private val fragment: DetourFragment) : () -> Unit {
    override fun invoke() = fragment.viewModel.onBack()
}
