/*
 * Forwards a back press to the given FreeSeatsFragment's view model, calling its onBack.
 */
package com.elviren.ridewizard

internal class FreeSeatsBackAction(private val fragment: FreeSeatsFragment) : () -> Unit {
    override fun invoke() = fragment.viewModel.onBack()
}
