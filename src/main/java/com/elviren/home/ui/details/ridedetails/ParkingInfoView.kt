/*
 * Shows a parking details panel as one column: a headline, then three icon-and-text rows for the
 * space number, location and comment, then a full-width button that calls onClosePressed. The
 * file-level sizes set the gaps: itemVerticalSpacing separates the headline and the rows,
 * spacerWidth separates each icon from its text, and contentHeight is the gap above the button.
 */
package com.elviren.home.ui.details.ridedetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.ComposeButton
import com.elviren.baseui.views.compose.styleHeadline2

/**
 * Used only as the fixed gap between the last row and the button, not as the height of any
 * content.
 */
private val contentHeight = 100.dp
private val spacerWidth = 8.dp
private val itemVerticalSpacing = 17.dp

/**
 * Only the space number is passed through a string resource. Location and comment are shown
 * exactly as given, so an empty string leaves that row with just its icon. onClosePressed defaults
 * to an empty lambda, so the button does nothing unless the caller supplies one.
 */
@Composable
fun ParkingInfo(
    modifier: Modifier = Modifier,
    parkingSpaceNumber: String,
    parkingLocation: String,
    parkingComment: String,
    onClosePressed: () -> Unit = {}
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Fixed 12dp top gap before the headline, separate from itemVerticalSpacing.
        Spacer(Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.parkplace_information),
            style = styleHeadline2()
        )
        Spacer(Modifier.height(itemVerticalSpacing))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.icon_parking),
                stringResource(R.string.parking_places_available)
            )
            Spacer(Modifier.width(spacerWidth))
            // The number is inserted into a localized format string, so the resource supplies the
            // surrounding wording.
            Text(
                text = stringResource(
                    R.string.parking_place_with_number_placeholder,
                    parkingSpaceNumber
                ),
                fontSize = 14.sp
            )
        }
        Spacer(Modifier.height(itemVerticalSpacing))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.icon_home),
                stringResource(R.string.parking_places_available)
            )
            Spacer(Modifier.width(spacerWidth))
            Text(
                text = parkingLocation,
                fontSize = 14.sp
            )
        }
        Spacer(Modifier.height(itemVerticalSpacing))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.icon_circle_information),
                stringResource(R.string.parking_places_available)
            )
            Spacer(Modifier.width(spacerWidth))
            Text(
                text = parkingComment,
                fontSize = 14.sp
            )
        }
        // A fixed 100dp gap rather than a weighted spacer, so the button sits a set distance below
        // the rows and is not pushed to the bottom of the column.
        Spacer(Modifier.height(contentHeight))
        // fillMaxWidth makes the button as wide as the column, which gets its width from the
        // caller's modifier.
        ComposeButton(
            Modifier.fillMaxWidth(),
            buttonText = stringResource(R.string.understood),
            onClick = { onClosePressed() }
        )
    }
}
