package com.elviren.home.ui.details.new_

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.basedomain.model.PassengerWithCost
import com.elviren.basedomain.model.core.Occupant
import com.elviren.basedomain.model.core.StreetAddress
import com.elviren.basedomain.model.ridedetails.WalkingDistance
import com.elviren.baseui.views.compose.borderModifier
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.defaultShape

private val bigPadding = 16.dp
private val mediumPadding = 8.dp
private val smallPadding = 4.dp

@Composable
private fun Body(
    dropOff: List<PassengerWithCost>?,
    pickUp: List<Occupant.Passenger>?,
    isExpanded: Boolean,
    onExpandToggle: (Boolean) -> Unit,
    modifier: Modifier,
    indicator: @Composable () -> Unit,
    badgeBgColor: Color,
    badgeTextColor: Color,
    walkingDistanceStart: WalkingDistance?,
    walkingDistanceEnd: WalkingDistance?,
    time: String,
    streetAddress: StreetAddress,
    comment: String,
    onNavigate: () -> Unit,
    onPersonSelected: (String) -> Unit,
    header: @Composable () -> Unit,
) {
    // True only when one list alone holds more than one person; one pickup plus one drop-off still
    // counts as false. A null or empty list counts as no people.
    val hasMultiplePeople = (!dropOff.isNullOrEmpty() && dropOff.size > 1) ||
        (!pickUp.isNullOrEmpty() && pickUp.size > 1)
    // Keyed on isExpanded too, so the cached lambda always sends the opposite of the current state
    // rather than one captured earlier.
    val onExpandToggleInner = remember(onExpandToggle, isExpanded) {
        { onExpandToggle(!isExpanded) }
    }

    // Leave room below the card for the expand toggle that hangs over its bottom edge
    Box(modifier = if (hasMultiplePeople) modifier.padding(bottom = 28.dp) else modifier) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, defaultShape)
                .borderModifier(),
        ) {
            // Space reserved for the header, which is drawn over the top of the card.
            Spacer(modifier = Modifier.height(35.dp))
            Column(
                modifier = Modifier
                    .padding(horizontal = smallPadding, vertical = mediumPadding)
                    .fillMaxWidth(),
            ) {
                walkingDistanceStart?.let {
                    WalkingDistanceView(
                        modifier = Modifier.fillMaxWidth(),
                        distance = it,
                        isStart = true, // Start walking distance
                    )
                    Spacer(modifier = Modifier.height(mediumPadding))
                }

                StopoverBody(
                    badgeTextColor = badgeTextColor,
                    badgeBgColor = badgeBgColor,
                    time = time,
                    streetAddress = streetAddress,
                    comment = comment,
                    indicator = indicator,
                    onNavigate = onNavigate,
                )

                // Only null hides this section; an empty list still adds the spacer and an empty
                // PickupView.
                pickUp?.let {
                    Spacer(modifier = Modifier.height(mediumPadding))
                    PickupView(
                        isExpanded = isExpanded,
                        people = it,
                        onPersonSelected = onPersonSelected,
                        onToggle = onExpandToggleInner,
                    )
                }

                // Pickup and drop-off share the same expanded state and toggle, so both open and
                // close together.
                dropOff?.let {
                    Spacer(modifier = Modifier.height(mediumPadding))
                    DropoffView(
                        people = it,
                        isExpanded = isExpanded,
                        onPersonSelected = onPersonSelected,
                        onToggle = onExpandToggleInner,
                    )
                }

                walkingDistanceEnd?.let {
                    Spacer(modifier = Modifier.height(mediumPadding))
                    WalkingDistanceView(
                        modifier = Modifier.fillMaxWidth(),
                        distance = it,
                        isStart = false, // End walking distance
                    )
                }

                // Keeps the upper half of the hanging toggle from covering the last row.
                if (hasMultiplePeople) {
                    Spacer(modifier = Modifier.height(bigPadding))
                }
            }
        }

        // Drawn after the card so it layers on top of it. The 35dp spacer above the content keeps
        // it from covering the first row.
        header()

        if (hasMultiplePeople) {
            // Aligned to the bottom and shifted down 16dp, this 32dp toggle sits half inside and
            // half below the card.
            Box(
                modifier = Modifier
                    .offset(y = 16.dp)
                    .size(32.dp)
                    .background(Color.White, defaultShape)
                    .borderModifier()
                    .align(Alignment.BottomCenter)
                    .clickableWithoutTheme(onClick = onExpandToggleInner),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painterResource(
                        if (isExpanded) {
                            R.drawable.icon_chevron_up_small
                        } else {
                            R.drawable.icon_chevron_down_small
                        },
                    ),
                    contentDescription = stringResource(R.string.expanded),
                )
            }
        }
    }
}
