/*
 * Zero-argument callback that forwards a close request to the search view model.
 */
package com.elviren.baseui.common.searchnew

class OnCloseReference(
    private val viewModel: NewSearchViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onClose()
    }
}
