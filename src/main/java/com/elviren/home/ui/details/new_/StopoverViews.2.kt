package com.elviren.home.ui.details.new_

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.basedomain.model.PassengerWithCost
import com.elviren.basedomain.model.core.Occupant
import com.elviren.basedomain.model.core.StreetAddress
import com.elviren.basedomain.model.ridedetails.WalkingDistance
import com.elviren.baseui.views.compose.Circle
import com.elviren.baseui.views.compose.accentColor10OrDefault
import com.elviren.baseui.views.compose.accentColorOrDefault

private val mediumPadding = 8.dp

/**
 * This has the same layout as MainPassengerStop but carries the passenger lists instead of walking
 * distances.
 */
@Composable
fun MainDriverStop(
    modifier: Modifier = Modifier,
    time: String,
    streetAddress: StreetAddress,
    comment: String,
    isStart: Boolean,
    isPast: Boolean,
    onPersonSelected: (String) -> Unit,
    pickUp: List<Occupant.Passenger>?,
    dropOff: List<PassengerWithCost>?,
    isExpanded: Boolean,
    onExpandToggle: (Boolean) -> Unit,
    onNavigate: () -> Unit
) {
    // Past stops switch to grey line and tint whatever the accent color is, so completed legs read
    // as inactive.
    val midLineColor = if (isPast) colorResource(R.color.grey100) else accentColorOrDefault()
    val tintColor = if (isPast) colorResource(R.color.grey6) else accentColor10OrDefault()
    // The start circle is grey and every other stop uses the accent color, regardless of isPast.
    val indicator: @Composable () -> Unit = {
        if (isStart) {
            Circle(
                indent = mediumPadding,
                fillColor = colorResource(R.color.grey100)
            )
        } else {
            Circle(
                indent = mediumPadding,
                fillColor = accentColorOrDefault()
            )
        }
    }

    val header: @Composable () -> Unit = {
        MainHeader(modifier = Modifier.fillMaxWidth(), isStart = isStart, isPast = isPast)
    }
    // The driver's own stop has no walking legs, so both walking slots are always null.
    Body(
        dropOff = dropOff,
        pickUp = pickUp,
        isExpanded = isExpanded,
        onExpandToggle = onExpandToggle,
        modifier = modifier,
        indicator = indicator,
        tint = tintColor,
        midLineColor = midLineColor,
        startWalking = null,
        endWalking = null,
        time = time,
        streetAddress = streetAddress,
        comment = comment,
        onNavigate = onNavigate,
        onPersonSelected = onPersonSelected,
        header = header
    )
}

@Composable
fun MainPassengerStop(
    modifier: Modifier = Modifier,
    isExpanded: Boolean,
    time: String,
    streetAddress: StreetAddress,
    comment: String,
    isStart: Boolean,
    isPast: Boolean,
    walkingDistance: WalkingDistance?,
    onPersonSelected: (String) -> Unit,
    onExpandToggle: (Boolean) -> Unit,
    onNavigate: () -> Unit
) {
    val midLineColor = if (isPast) colorResource(R.color.grey100) else accentColorOrDefault()
    val tintColor = if (isPast) colorResource(R.color.grey6) else accentColor10OrDefault()
    // Exactly one of the start and end walking slots receives the distance, picked by isStart, so
    // a leg is never drawn on both sides of a stop. A null walkingDistance leaves both slots
    // empty.
    val startWalkingDistance = if (isStart) walkingDistance else null
    val endWalkingDistance = if (!isStart) walkingDistance else null
    val indicator: @Composable () -> Unit = {
        if (isStart) {
            Circle(
                indent = mediumPadding,
                fillColor = colorResource(R.color.grey100)
            )
        } else {
            Circle(
                indent = mediumPadding,
                fillColor = accentColorOrDefault()
            )
        }
    }
    val header: @Composable () -> Unit = {
        MainHeader(modifier = Modifier.fillMaxWidth(), isStart = isStart, isPast = isPast)
    }

    // A passenger stop never lists pick-ups or drop-offs; only the driver stop passes those lists
    // through.
    Body(
        pickUp = null,
        dropOff = null,
        isExpanded = isExpanded,
        onExpandToggle = onExpandToggle,
        modifier = modifier,
        indicator = indicator,
        tint = tintColor,
        midLineColor = midLineColor,
        startWalking = startWalkingDistance,
        endWalking = endWalkingDistance,
        time = time,
        streetAddress = streetAddress,
        comment = comment,
        onNavigate = onNavigate,
        onPersonSelected = onPersonSelected,
        header = header
    )
}
