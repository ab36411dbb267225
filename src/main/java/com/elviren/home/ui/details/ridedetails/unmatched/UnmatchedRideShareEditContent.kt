/*
 * Renders the share-or-edit sheet for an unmatched ride and sends each choice either to a system
 * share chooser or to the fragment's view model. The caller passes in the bottom sheet dialog that
 * hosts this content. Each of the two buttons opens a second bottom sheet through the fragment's
 * bottom sheet manager and then dismisses that hosting dialog. Each nested sheet dismisses itself
 * once it has handled a selection, so at most one sheet stays on screen after a tap.
 */
package com.elviren.home.ui.details.ridedetails.unmatched

import androidx.compose.runtime.Composable

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elviren.basedomain.model.ridedetails.AvailableDeleteOption
import com.elviren.basedomain.model.ridedetails.AvailableEditOption
import com.elviren.basedomain.usecase.ridewizard.RideShareData
import com.elviren.baseui.views.compose.AvailableShareTypes
import com.elviren.baseui.views.compose.RideShareView
import com.elviren.baseui.views.compose.ShareData
import com.elviren.baseui.views.compose.ShareSelectionResult
import com.elviren.base_ui.R
import com.elviren.home.ui.details.detailsandchat.RideOptions
import com.elviren.home.ui.details.detailsandchat.ShareOrEditRideView
import com.elviren.util.shareTextWithIntentChooser

/**
 * The ride supplies the share data and the edit, delete and duplicate options. The fragment
 * supplies the activity, strings, view model and bottom sheet manager.
 */
internal class UnmatchedRideShareEditContent(
    private val ride: UnmatchedRideViewModel.UnmatchedRideStopsAndTime?,
    private val fragment: UnmatchedRideFragment
) {
    /**
     * The shareEditDialog argument is the sheet that shows this content. Both handlers below close
     * it after they have dealt with the tap.
     */
    @Composable
    operator fun invoke(shareEditDialog: BottomSheetDialog) {
        // If the share data is not a single intent, no share sheet is built, and the tap only
        // closes the hosting dialog.
        ShareOrEditRideView(onShareClicked = {
            val data = ride!!.shareOptions
            // Only single ride intents can be shared from here
            if (data is RideShareData.SingleIntent) {
                // The nested sheet gets its own dialog, which is distinct from shareEditDialog.
                // The share view is filled from the single intent's link, id, date, sought role
                // and start and end addresses.
                fragment.bottomSheetManager.createBottomSheetComposeView(fragment.requireActivity()) { dialog ->
                    RideShareView(
                        shareType = AvailableShareTypes.Single(
                            shareData = ShareData(
                                link = data.link,
                                rideId = data.intentIdToShare,
                                date = data.date,
                                soughtRole = data.soughtRole,
                                startAddress = data.startAddress,
                                endAddress = data.endAddress
                            )
                        ),
                        onShareClicked = {
                            when (it) {
                                is ShareSelectionResult.ShareLink -> {
                                    // The share link goes to the system chooser, and the
                                    // share_link string is passed along with it.
                                    fragment.shareTextWithIntentChooser(
                                        it.link, fragment.getString(
                                            R.string.share_link
                                        )
                                    )
                                }
                                is ShareSelectionResult.ShareWithFollowers -> {
                                    // The view model handles sharing with followers using the
                                    // selection result. After either branch, the nested sheet is
                                    // dismissed.
                                    fragment.unmatchedRideViewModel.onShareWithFollowersClicked(
                                        it.result
                                    )
                                }
                            }
                            dialog.dismiss()
                        }
                    )
                }.show()
            }
            shareEditDialog.dismiss()
        }, onEditClicked = {
            fragment.bottomSheetManager.createBottomSheetComposeView(fragment.requireActivity()) { dialog ->
                RideOptions(
                    editOptions = ride!!.rideEditOptions,
                    deleteOptions = ride.rideDeleteOptions,
                    duplicateOption = ride.duplicateOption,
                    onDeleteOptionSelected = { clickedDeleteOption ->
                        when (clickedDeleteOption) {
                            is AvailableDeleteOption.DeleteOnlyReturnTrip -> {
                                // Deleting only the return trip reuses the single-intent delete
                                // with that option's ride id, the same call the DeleteSingleRide
                                // branch makes.
                                fragment.unmatchedRideViewModel.deleteSingleRideIntent(
                                    clickedDeleteOption.rideId
                                )
                            }
                            is AvailableDeleteOption.DeleteRecurrence -> {
                                // Recurrence deletes are keyed by recurrence id, while the
                                // sequence delete below is keyed by sequence id.
                                fragment.unmatchedRideViewModel.deleteRecurrence(
                                    clickedDeleteOption.recurrenceId
                                )
                            }
                            is AvailableDeleteOption.DeleteRecurringSequence -> {
                                // A recurring sequence is deleted by its recurrence id, not by a
                                // sequence id.
                                fragment.unmatchedRideViewModel.deleteRecurringSequence(
                                    clickedDeleteOption.recurrenceId
                                )
                            }
                            is AvailableDeleteOption.DeleteSequence -> {
                                // Plain sequence deletes forward the option's sequence id.
                                fragment.unmatchedRideViewModel.deleteSequence(
                                    clickedDeleteOption.sequenceId
                                )
                            }
                            is AvailableDeleteOption.DeleteSingleRide -> {
                                // Single-ride deletes forward the ride id, and the sheet is
                                // dismissed after any delete branch.
                                fragment.unmatchedRideViewModel.deleteSingleRideIntent(
                                    clickedDeleteOption.rideId
                                )
                            }
                        }
                        dialog.dismiss()
                    },
                    onEditOptionSelected = { clickedEditOption ->
                        when (clickedEditOption) {
                            is AvailableEditOption.EditRecurringSequence -> {
                                // Editing a recurring sequence needs both rides of the recurrence,
                                // which are passed in first-then-second order.
                                fragment.unmatchedRideViewModel.editRecurringSequence(
                                    clickedEditOption.firstRideInRecurrenceId,
                                    clickedEditOption.secondRideInRecurrenceId
                                )
                            }
                            is AvailableEditOption.EditSequence -> {
                                // Sequence edits pass the ride id together with the id of the ride
                                // that follows it.
                                fragment.unmatchedRideViewModel.editRideSequence(
                                    clickedEditOption.rideId,
                                    clickedEditOption.nextRideId
                                )
                            }
                            is AvailableEditOption.EditSingleRecurrence -> {
                                // A single recurring intent is edited through its recurrence id.
                                fragment.unmatchedRideViewModel.editSingleIntentRecurrence(
                                    clickedEditOption.recurrenceId
                                )
                            }
                            is AvailableEditOption.EditSingleRide -> {
                                // One-off rides are edited by ride id, and the sheet is dismissed
                                // after any edit branch.
                                fragment.unmatchedRideViewModel.editSingleRideIntent(clickedEditOption.rideId)
                            }
                        }
                        dialog.dismiss()
                    },
                    onDuplicateOptionSelected = { clickedDuplicateOption ->
                        fragment.unmatchedRideViewModel.onDuplicate(clickedDuplicateOption.intentId)
                        dialog.dismiss()
                    }
                )
            }.show()
            shareEditDialog.dismiss()
        })
    }
}
