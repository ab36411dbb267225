/*
 * Shows the parking information block inside the parent column, reading its label, location text
 * and comment from the parking state.
 */
package com.elviren.home.ui.details.new_

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.elviren.basedomain.model.ridedetails.ParkingState
import com.elviren.home.ui.details.ridedetails.ParkingInfo

@Composable
internal fun ColumnScope.ParkingSectionContent(
    status: ParkingState,
    fragment: MatchedFragment
) {
    // The status must be ParkingState.Available, because each cast below throws ClassCastException
    // for any other subtype. Closing the block sets fragment.showParkingDialog to false.
    ParkingInfo(
        modifier = Modifier.padding(
            horizontal = bigPadding,
            vertical = hugePadding
        ),
        parkingSpaceNumber = (status as ParkingState.Available).label,
        parkingLocation = (status as ParkingState.Available).locationText,
        parkingComment = (status as ParkingState.Available).comment,
        onClosePressed = { fragment.showParkingDialog = false }
    )
}
