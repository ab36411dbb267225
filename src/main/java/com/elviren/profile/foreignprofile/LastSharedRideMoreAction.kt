/*
 * Passes the last shared ride's "more" tap straight to the view model.
 */
package com.elviren.profile.foreignprofile

class LastSharedRideMoreAction(private val viewModel: ForeignProfileViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.onLastSharedRideMoreClicked()
    }
}
