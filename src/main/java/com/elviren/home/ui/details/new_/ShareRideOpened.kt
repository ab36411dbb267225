/*
 * Opens the share-ride dialog by setting the fragment's dialogState to Opened.ShareRide.
 */
package com.elviren.home.ui.details.new_

internal class ShareRideOpened(
    private val fragment: MatchedFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.dialogState = MatchedFragment.DialogState.Opened.ShareRide
    }
}
