/*
 * Draws the body of the matched ride's share/edit sheet as a padded Column, choosing its content
 * from the fragment's dialogState. Initial offers a choice between sharing and editing, ShareRide
 * shows a share view built from the response's share data, and EditRide lists the edit, delete and
 * duplicate options from response.editDeleteShare. The callbacks are small action objects that
 * receive the fragment. Apart from the two Initial actions, they also receive closeSheet, whose
 * returned Job lets them start closing the sheet.
 */
package com.elviren.home.ui.details.new_

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.elviren.basedomain.usecase.ridedetails.MatchedDetailsResponse
import com.elviren.basedomain.usecase.ridewizard.RideShareData
import com.elviren.baseui.views.compose.AvailableShareTypes
import com.elviren.baseui.views.compose.RideShareView
import com.elviren.baseui.views.compose.ShareData
import com.elviren.home.ui.details.detailsandchat.RideOptions
import com.elviren.home.ui.details.detailsandchat.ShareOrEditRideView

import kotlinx.coroutines.Job

@Composable
internal fun ColumnScope.EditShareDialogContent(
    response: MatchedDetailsResponse,
    fragment: MatchedFragment,
    closeSheet: () -> Job
) {
    Column(
        modifier = Modifier.padding(vertical = hugePadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Any other dialog state falls into the else branch, so only the empty padded Column is
        // drawn.
        when (fragment.dialogState) {
            MatchedFragment.DialogState.Opened.ShareRide -> {
                val shareRideShareData = response.editDeleteShare.shareRideShareData
                // Only the SingleIntent kind of share data renders anything; any other
                // RideShareData leaves the ShareRide sheet body empty.
                if (shareRideShareData is RideShareData.SingleIntent) {
                    RideShareView(
                        shareType = AvailableShareTypes.Single(
                            shareData = shareRideShareData.run {
                                // Arguments are positional inside run, so their order must stay
                                // matched to ShareData's constructor parameters: link, intent id,
                                // date, role, start, end.
                                ShareData(
                                    link,
                                    intentIdToShare,
                                    date,
                                    soughtRole,
                                    startAddress,
                                    endAddress
                                )
                            }
                        ),
                        onShareClicked = ShareResultSelected(
                            fragment,
                            closeSheet
                        )
                    )
                }
            }

            // Each of the three option lists gets its own selection action, and all of them are
            // built with the same fragment and closeSheet.
            MatchedFragment.DialogState.Opened.EditRide -> RideOptions(
                editOptions = response.editDeleteShare.editOptions,
                deleteOptions = response.editDeleteShare.deleteOptions,
                duplicateOption = response.editDeleteShare.duplicateOption,
                onEditOptionSelected = EditOptionSelected(
                    fragment = fragment,
                    closeSheet = closeSheet
                ),
                onDeleteOptionSelected = DeleteOptionSelected(
                    fragment = fragment,
                    closeSheet = closeSheet
                ),
                onDuplicateOptionSelected = DuplicateOptionSelected(
                    fragment = fragment,
                    closeSheet = closeSheet
                ),
            )

            MatchedFragment.DialogState.Opened.Initial -> ShareOrEditRideView(
                onShareClicked = ShareRideOpened(fragment = fragment),
                onEditClicked = EditRideOpened(fragment = fragment)
            )

            else -> Unit
        }
    }
}
