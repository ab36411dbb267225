/*
 * Opens the edit-ride dialog by setting the fragment's dialogState to Opened.EditRide.
 */
package com.elviren.home.ui.details.new_

internal class EditRideOpened(
    private val fragment: MatchedFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.dialogState = MatchedFragment.DialogState.Opened.EditRide
    }
}
