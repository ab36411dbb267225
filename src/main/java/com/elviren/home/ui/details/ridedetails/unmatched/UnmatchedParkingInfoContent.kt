/*
 * Shows the label, location text and comment of an available parking spot in a ParkingInfo block
 * with 16 dp of horizontal padding, for display inside a bottom sheet.
 */
package com.elviren.home.ui.details.ridedetails.unmatched

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elviren.basedomain.model.ridedetails.ParkingState
import com.elviren.home.ui.details.ridedetails.ParkingInfo

internal class UnmatchedParkingInfoContent(
    private val status: ParkingState.Available,
    private val fragment: UnmatchedRideFragment,
) {

    /**
     * The trailing lambda dismisses the fragment's current parkingBottomSheetDialog and does
     * nothing while that field is null.
     */
    @Composable
    operator fun invoke(sheet: BottomSheetDialog) =
        ParkingInfo(
            modifier = Modifier.padding(horizontal = 16.dp),
            parkingSpaceNumber = status.label,
            parkingLocation = status.locationText,
            parkingComment = status.comment,
        ) { fragment.parkingBottomSheetDialog?.dismiss() }
}
