/*
 * Back-click handler that delegates straight to the fragment view model's onBack.
 */
package com.elviren.ridewizard

internal class OnBackClick(
    private val fragment: SeriesFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onBack()
    }
}
