/*
 * Opens the overflow menu by notifying the fragment's view model.
 */
package com.elviren.profile.foreignprofile

class ShowOverflowMenuAction(private val fragment: ForeignProfileFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onMenuOverflowShow()
    }
}
