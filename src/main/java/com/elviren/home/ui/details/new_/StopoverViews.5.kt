package com.elviren.home.ui.details.new_

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.basedomain.model.core.DistanceUnit
import com.elviren.basedomain.model.core.StreetAddress
import com.elviren.basedomain.model.ridedetails.WalkingDistance
import com.elviren.baseui.views.compose.accentColor10OrDefault
import com.elviren.baseui.views.compose.accentColorOrDefault
import com.elviren.baseui.views.compose.defaultShape
import com.elviren.baseui.views.compose.styleMediumRegular

/**
 * Row padding is horizontal 8 dp by vertical 4 dp.
 */
private val mediumPadding = 8.dp
private val smallPadding = 4.dp

/**
 * Composable because stringResource reads the current configuration's resources. The exhaustive
 * when means a new DistanceUnit value will not compile until it gets an abbreviation here.
 */
@Composable
private fun DistanceUnit.toDistanceAbbreviatedString() =
    when (this) {
        DistanceUnit.Metric -> stringResource(R.string.meters_abbreviated)
        DistanceUnit.Imperial -> stringResource(R.string.miles_abbreviated)
    }

/**
 * isStart picks the departure wording when true and the arrival wording when false. The data is
 * otherwise rendered the same way.
 */
@Composable
private fun WalkingDistanceView(
    modifier: Modifier = Modifier,
    distance: WalkingDistance,
    isStart: Boolean
) {
    Row(
        modifier
            .background(colorResource(R.color.grey6), defaultShape)
            .padding(horizontal = mediumPadding, vertical = smallPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The description holds only the raw distance, without the unit or the minutes.
        Icon(
            painter = painterResource(R.drawable.icon_walking),
            contentDescription = distance.distance,
            tint = accentColorOrDefault()
        )
        // Keeps the same 4 dp gap between icon and text that the row uses vertically.
        Spacer(modifier = Modifier.width(smallPadding))
        // The four format arguments must stay in this order for both the departure and arrival
        // strings: distance, unit abbreviation, minutes, then the pluralised minutes word. For
        // example, 20 with Metric and minutes "5" passes 20, the metres abbreviation, 5 and the
        // plural form for 5.
        Text(
            text = stringResource(
                id = if (isStart) R.string.walking_distance_departure else R.string.walking_distance_arrival,
                distance.distance,
                distance.distanceUnit.toDistanceAbbreviatedString(),
                distance.minutes,
                pluralStringResource(
                    R.plurals.minutes_plurals,
                    // Falls back to the singular form when minutes is not a number
                    distance.minutes.toIntOrNull() ?: 1
                )
            ),
            style = styleMediumRegular()
        )
    }
}

/**
 * Covers both wordings for Metric, plus the Imperial abbreviation.
 */
@Composable
private fun WalkingDistanceViewPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(mediumPadding),
        horizontalAlignment = Alignment.Start
    ) {
        WalkingDistanceView(
            distance = WalkingDistance(
                distance = "20",
                minutes = "5",
                distanceUnit = DistanceUnit.Metric
            ),
            isStart = true
        )
        WalkingDistanceView(
            distance = WalkingDistance(
                distance = "20",
                minutes = "5",
                distanceUnit = DistanceUnit.Metric
            ),
            isStart = false
        )
        WalkingDistanceView(
            distance = WalkingDistance(
                distance = "20",
                minutes = "5",
                distanceUnit = DistanceUnit.Imperial
            ),
            isStart = true
        )
    }
}

@Composable
private fun StopoverBodyPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(mediumPadding),
        horizontalAlignment = Alignment.Start
    ) {
        StopoverBody(
            color = accentColorOrDefault(),
            lightColor = accentColor10OrDefault(),
            time = "11:50",
            address = streetAddress(),
            name = "Big Door",
            content = {
                Order(
                    order = "1",
                    contentDescription = null
                )
            },
            onClick = {}
        )
        StopoverBody(
            color = accentColorOrDefault(),
            lightColor = accentColor10OrDefault(),
            time = "11:50",
            address = streetAddress(),
            name = "Big Door",
            content = {
                Order(
                    painter = painterResource(id = R.drawable.icon_navigation),
                    contentDescription = null
                )
            },
            onClick = {}
        )
        StopoverBody(
            color = colorResource(R.color.grey100),
            lightColor = colorResource(R.color.grey6),
            time = "11:50",
            address = streetAddress(),
            name = "Big Door",
            content = {
                Order(
                    painter = painterResource(id = R.drawable.icon_stop),
                    contentDescription = null
                )
            },
            onClick = {}
        )
        // Exercises an empty name and an empty house number, so blank fields show up in the
        // layout.
        StopoverBody(
            color = colorResource(R.color.grey100),
            lightColor = colorResource(R.color.grey6),
            time = "11:50",
            address = StreetAddress(
                id = "hello",
                street = "Big Street",
                houseNumber = "",
                city = "Berlin",
                country = "Germany",
                zipCode = "20",
                marketId = ""
            ),
            name = "",
            content = {
                Order(
                    painter = painterResource(id = R.drawable.icon_stop),
                    contentDescription = null
                )
            },
            onClick = {}
        )
    }
}

/**
 * Shared sample address for the previews that use a filled-in house number.
 */
private fun streetAddress() = StreetAddress(
    id = "hello",
    street = "Big Street",
    houseNumber = "1612",
    city = "Berlin",
    country = "Germany",
    zipCode = "20",
    marketId = ""
)
