/*
 * Close callback: runs the caller's close actions, then notifies the view model that the list
 * closed.
 */
package com.elviren.baseui.common.searchnew

class CloseActionsHandler(
    private val onCloseActions: () -> Unit,
    private val fragment: NewSearchFragment,
) : () -> Unit {
    override fun invoke() {
        onCloseActions()
        fragment.viewModel.onPOIListClose()
    }

}
