package com.elviren.home.ui.details.new_

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.ridedetails.MatchedRide
import com.elviren.basedomain.usecase.ridedetails.MatchedDetailsResponse
import com.elviren.baseui.views.compose.accentColor10OrDefault
import com.elviren.baseui.views.compose.accentColorOrDefault
import com.elviren.home.R

internal val hugePadding = 24.dp
internal val bigPadding = 16.dp
internal val mediumPadding = 12.dp
internal val smallPadding = 8.dp
internal val tinyPadding = 4.dp

/**
 * An exhaustive when with no else branch, so adding a CarRide subtype fails to compile here until
 * it gets a Role.
 */
internal fun MatchedRide.CarRide.toRole(): Role = when (this) {
  is MatchedRide.CarRide.Driver -> Role.Driver
  is MatchedRide.CarRide.Passenger -> Role.Passenger
}

/**
 * Past rides get a grey background and upcoming ones the accent tint. This should stay in step
 * with textColorFromTime.
 */
@Composable
internal fun backgroundColorFromTime(response: MatchedDetailsResponse) =
    if (response.isPast()) colorResource(id = R.color.grey6) else accentColor10OrDefault()

@Composable
internal fun textColorFromTime(response: MatchedDetailsResponse) =
    if (response.isPast()) colorResource(id = R.color.grey100) else accentColorOrDefault()
