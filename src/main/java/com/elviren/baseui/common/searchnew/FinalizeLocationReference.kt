/*
 * Zero-argument callback that asks the search view model to finalize the location.
 */
package com.elviren.baseui.common.searchnew

class FinalizeLocationReference(
    private val viewModel: NewSearchViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onFinalizeLocation()
    }
}
