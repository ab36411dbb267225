/*
 * Renders the stop cards of a ride-details screen. MainDriverStop, MainPassengerStop and Stopover
 * each pick chip colours, a header and an indicator, and decide which walking distances and
 * passenger lists to pass. They all hand these to the private Body, which builds a white bordered
 * card and draws the header over its top. Expansion state is hoisted: callers pass isExpanded and
 * get the negated value back through onExpandToggle. PickupView and DropoffView use that flag to
 * switch between a collapsed avatar row and a full passenger list. Preview composables and
 * sample-data builders follow the views.
 */
package com.elviren.home.ui.details.new_

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.basedomain.model.Cost
import com.elviren.basedomain.model.PassengerWithCost
import com.elviren.basedomain.model.core.DistanceUnit
import com.elviren.basedomain.model.core.Gender
import com.elviren.basedomain.model.core.Name
import com.elviren.basedomain.model.core.Occupant
import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.model.core.StreetAddress
import com.elviren.basedomain.model.ridedetails.WalkingDistance
import com.elviren.basedomain.model.toCostString
import com.elviren.baseui.views.compose.Circle
import com.elviren.baseui.views.compose.MultiplePersonAvatarView
import com.elviren.baseui.views.compose.PersonData
import com.elviren.baseui.views.compose.PersonNameCompany
import com.elviren.baseui.views.compose.ProfilePictureCompose
import com.elviren.baseui.views.compose.StyledChipColored
import com.elviren.baseui.views.compose.accentColor10OrDefault
import com.elviren.baseui.views.compose.accentColorOrDefault
import com.elviren.baseui.views.compose.borderModifier
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.defaultShape
import com.elviren.baseui.views.compose.presentGradient
import com.elviren.baseui.views.compose.profilePictureSize
import com.elviren.baseui.views.compose.styleBigMedium
import com.elviren.baseui.views.compose.styleMediumMedium
import com.elviren.baseui.views.compose.styleMediumRegular

/**
 * Horizontal inset of stop, title and person rows, and the extra space Body adds at the bottom of
 * the card when the expand button is shown.
 */
private val stopBigPadding = 16.dp
private val stopMediumPadding = 8.dp
private val stopSmallPadding = 4.dp
// Only the top corners are rounded.
private val topPartShape = RoundedCornerShape(topStart = stopMediumPadding, topEnd = stopMediumPadding)
/**
 * Width of the left column in every row: indicator plus time, profile picture, or an empty spacer.
 * Because each row reserves the same width, addresses, section titles and names all start on one
 * vertical line.
 */
private val stopoverStartAlignmentElementWidth = 70.dp

// Header for the first or last stop; past stops are grey, upcoming ones use the gradient.
@Composable
fun MainHeader(
    modifier: Modifier = Modifier,
    isStart: Boolean,
    isPast: Boolean
) {
    // The caller's modifier comes first, so its size or padding applies outside the coloured
    // background.
    val backgroundModifier = when (isPast) {
        true -> modifier.background(color = colorResource(R.color.grey6), topPartShape)
        false -> modifier.background(brush = presentGradient(), topPartShape)
    }
    Row(
        modifier = backgroundModifier
            .padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The content colour pairs with the background chosen above: grey100 on grey6 for a past
        // stop, white on the gradient for an upcoming one.
        val contentColor = when (isPast) {
            true -> colorResource(R.color.grey100)
            false -> colorResource(R.color.white)
        }
        // isStart selects both the icon and the label; false always means the arrival stop.
        val painter = when (isStart) {
            true -> painterResource(R.drawable.icon_location_pin)
            false -> painterResource(R.drawable.icon_flag_1)
        }
        val label = when (isStart) {
            true -> stringResource(R.string.trip_start)
            false -> stringResource(R.string.arrival)
        }
        // The label doubles as the icon's content description, so the icon and the text read the
        // same.
        Icon(
            painter = painter,
            contentDescription = label,
            tint = contentColor
        )
        Spacer(Modifier.width(stopSmallPadding))
        Text(
            text = label,
            color = contentColor,
            style = styleMediumMedium()
        )
    }
}

/**
 * Grey-only counterpart of MainHeader for intermediate stops; it has no past or upcoming variant
 * and always uses the stopover icon and label.
 */
@Composable
fun StopoverHeader(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .background(color = colorResource(R.color.grey6), topPartShape)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val contentColor = colorResource(R.color.grey100)
        val label = stringResource(R.string.inbetween_stop)
        Icon(
            painter = painterResource(R.drawable.icon_stopover),
            contentDescription = label,
            tint = contentColor
        )
        Spacer(Modifier.width(stopSmallPadding))
        Text(
            text = label,
            color = contentColor,
            style = styleMediumMedium()
        )
    }
}


/**
 * Start or end stop as seen by the driver. It forwards both passenger lists to Body and never
 * shows walking distances. isPast only changes the header and the comment chip colours.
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
    // These become the comment chip's text and background. For example, a past stop gets grey100
    // text on a grey6 chip, and an upcoming one gets accent text on the 10% accent tint.
    val midLineColor = if (isPast) colorResource(R.color.grey100) else accentColorOrDefault()
    val tintColor = if (isPast) colorResource(R.color.grey6) else accentColor10OrDefault()
    // An 8dp dot in front of the time: grey100 for the start stop and accent for the end stop,
    // whatever isPast is.
    val indicator: @Composable () -> Unit = {
        if (isStart) {
            Circle(
                size = stopMediumPadding,
                color = colorResource(R.color.grey100)
            )
        } else {
            Circle(
                size = stopMediumPadding,
                color = accentColorOrDefault()
            )
        }
    }

    // Body draws this lambda after the card inside the same Box, so the header sits on top of the
    // card's reserved top space.
    val header: @Composable () -> Unit = {
        MainHeader(modifier = Modifier.fillMaxWidth(), isStart = isStart, isPast = isPast)
    }
    Body(
        dropOff = dropOff,
        pickUp = pickUp,
        isExpanded = isExpanded,
        onExpandToggle = onExpandToggle,
        modifier = modifier,
        indicator = indicator,
        badgeBgColor = tintColor,
        badgeTextColor = midLineColor,
        walkingDistanceStart = null,
        walkingDistanceEnd = null,
        time = time,
        streetAddress = streetAddress,
        comment = comment,
        onNavigate = onNavigate,
        onPersonSelected = onPersonSelected,
        header = header
    )
}

/**
 * Start or end stop as seen by a passenger. No passenger lists are shown. The single optional
 * walking distance appears above or below the stop body, depending on isStart.
 */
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
    // Only one of these two values is non-null. For example, isStart = true puts the distance
    // above StopoverBody with the departure text; isStart = false puts it below with the arrival
    // text. A null distance shows nothing in either place.
    val startWalkingDistance = if (isStart) walkingDistance else null
    val endWalkingDistance = if (!isStart) walkingDistance else null
    val indicator: @Composable () -> Unit = {
        if (isStart) {
            Circle(
                size = stopMediumPadding,
                color = colorResource(R.color.grey100)
            )
        } else {
            Circle(
                size = stopMediumPadding,
                color = accentColorOrDefault()
            )
        }
    }
    val header: @Composable () -> Unit = {
        MainHeader(modifier = Modifier.fillMaxWidth(), isStart = isStart, isPast = isPast)
    }

    Body(
        pickUp = null,
        dropOff = null,
        isExpanded = isExpanded,
        onExpandToggle = onExpandToggle,
        modifier = modifier,
        indicator = indicator,
        badgeBgColor = tintColor,
        badgeTextColor = midLineColor,
        walkingDistanceStart = startWalkingDistance,
        walkingDistanceEnd = endWalkingDistance,
        time = time,
        streetAddress = streetAddress,
        comment = comment,
        onNavigate = onNavigate,
        onPersonSelected = onPersonSelected,
        header = header
    )
}

// Lays out one stopover by handing its parts and colours to Body.
@Composable
fun Stopover(
    modifier: Modifier = Modifier,
    time: String,
    streetAddress: StreetAddress,
    comment: String,
    onPersonSelected: (String) -> Unit,
    pickUp: List<Occupant.Passenger>?,
    dropOff: List<PassengerWithCost>?,
    isExpanded: Boolean,
    onExpandToggle: (Boolean) -> Unit,
    onNavigate: () -> Unit
) {
    // These give the same grey chip colours as a past main stop, but an intermediate stop uses
    // them whether it is past or not.
    val grey100Color = colorResource(R.color.grey100)
    val grey6Color = colorResource(R.color.grey6)
    // Arguments are positional, so their order must match Body's parameter list. grey6Color and
    // grey100Color share a type, so swapping them still compiles but swaps the colours. The empty
    // lambda is a no-op indicator.
    Body(
        dropOff,
        pickUp,
        isExpanded,
        onExpandToggle,
        modifier,
        { },
        grey6Color,
        grey100Color,
        null,
        null,
        time,
        streetAddress,
        comment,
        onNavigate,
        onPersonSelected,
        { StopoverHeader(modifier = Modifier.fillMaxWidth()) }
    )
}


/**
 * Shared layout for every stop. A Box stacks three layers, each drawn over the one before: the
 * card, then the header, then an optional expand button. The card content runs top to bottom:
 * optional start walking distance, stop body, pickups, drop-offs, optional end walking distance.
 * Each optional part adds its spacer only when present.
 */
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
    // True only when a single list holds more than one entry. For example, three pickups give
    // true. One pickup plus one drop-off give false, even though two people are shown. The
    // isNullOrEmpty checks smart-cast the lists so size can be read. Null lists count as false.
    val hasMultiplePeople = (!dropOff.isNullOrEmpty() && dropOff.size > 1) ||
        (!pickUp.isNullOrEmpty() && pickUp.size > 1)
    // Keying on isExpanded rebuilds the lambda whenever the state flips. A lambda built once would
    // keep sending the negation of the first value. For example, when isExpanded is false the
    // lambda calls onExpandToggle(true).
    val onExpandToggleInner = remember(onExpandToggle, isExpanded) {
        { onExpandToggle(!isExpanded) }
    }

    // Leave room below the card for the expand toggle that hangs over its bottom edge
    Box(modifier = if (hasMultiplePeople) modifier.padding(bottom = 28.dp) else modifier) {
        // The card fills the width with a white rounded background and the shared border. The
        // header is not part of this column.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, defaultShape)
                .borderModifier(),
        ) {
            // Keeps card content out from under the header, which the Box draws later at the
            // card's top-start corner.
            Spacer(modifier = Modifier.height(35.dp))
            Column(
                modifier = Modifier
                    .padding(horizontal = stopSmallPadding, vertical = stopMediumPadding)
                    .fillMaxWidth(),
            ) {
                walkingDistanceStart?.let {
                    WalkingDistanceView(
                        modifier = Modifier.fillMaxWidth(),
                        distance = it,
                        isStart = true, // Start walking distance
                    )
                    Spacer(modifier = Modifier.height(stopMediumPadding))
                }

                // The time, address and comment row is always shown; only the parts around it are
                // optional.
                StopoverBody(
                    badgeTextColor = badgeTextColor,
                    badgeBgColor = badgeBgColor,
                    time = time,
                    address = streetAddress,
                    comment = comment,
                    indicator = indicator,
                    onNavigate = onNavigate,
                )

                // Only null skips this section. An empty list still renders the "pickup" title,
                // because PickupView treats any size other than one as the multi-person case.
                pickUp?.let {
                    Spacer(modifier = Modifier.height(stopMediumPadding))
                    PickupView(
                        isExpanded = isExpanded,
                        people = it,
                        onClick = onPersonSelected,
                        onExpand = onExpandToggleInner,
                    )
                }

                // Drop-offs follow pickups, and both can appear on the same stop.
                dropOff?.let {
                    Spacer(modifier = Modifier.height(stopMediumPadding))
                    DropoffView(
                        people = it,
                        isExpanded = isExpanded,
                        onClick = onPersonSelected,
                        onExpand = onExpandToggleInner,
                    )
                }

                walkingDistanceEnd?.let {
                    Spacer(modifier = Modifier.height(stopMediumPadding))
                    WalkingDistanceView(
                        modifier = Modifier.fillMaxWidth(),
                        distance = it,
                        isStart = false, // End walking distance
                    )
                }

                // Extra room inside the card so the expand button, which overlaps the card's
                // bottom edge, does not cover the last row.
                if (hasMultiplePeople) {
                    Spacer(modifier = Modifier.height(stopBigPadding))
                }
            }
        }

        // Drawn after the card so it paints over the card's top, aligned to the Box's top-start by
        // default.
        header()

        // The 32dp button is aligned to the bottom centre and shifted down 16dp, so its centre
        // lies on the card's bottom edge. The lower 16dp extends into the Box's 28dp bottom
        // padding. Offset does not change measured size, so that padding is the only thing keeping
        // space for it. Tapping it toggles expansion.
        if (hasMultiplePeople) {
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
                // The chevron points up while expanded and down while collapsed. The content
                // description is the same string in both states.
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


/**
 * Maps the unit to its short label for the walking-distance text. Kotlin requires a `when`
 * expression to cover every case, so these two branches are all the values it accepts. It is
 * composable because stringResource needs a composition.
 */
@Composable
private fun DistanceUnit.toDistanceAbbreviatedString() =
    when (this) {
        DistanceUnit.Metric -> stringResource(R.string.meters_abbreviated)
        DistanceUnit.Imperial -> stringResource(R.string.miles_abbreviated)
    }

/**
 * Grey pill with a walking icon and one formatted sentence. The format arguments are, in order:
 * distance, unit abbreviation, minutes, and the plural word for minutes.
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
            .padding(horizontal = stopMediumPadding, vertical = stopSmallPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The content description is only the raw distance value, without its unit.
        Icon(
            painter = painterResource(R.drawable.icon_walking),
            contentDescription = distance.distance,
            tint = accentColorOrDefault()
        )
        Spacer(modifier = Modifier.width(stopSmallPadding))
        // Distance and minutes are strings and are inserted unchanged. For example, "20", Metric
        // and "5" give ("20", meter abbreviation, "5", plural form chosen for 5).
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
 * Shows metric departure, metric arrival and imperial departure pills stacked with 8dp gaps.
 */
@Composable
private fun WalkingDistanceViewPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(stopMediumPadding),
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

/**
 * Four StopoverBody variants: a numbered marker, two icon markers with accent and grey chips, and
 * an address with empty house number, place label and comment, where no chip is drawn.
 */
@Composable
private fun StopoverBodyPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(stopMediumPadding),
        horizontalAlignment = Alignment.Start
    ) {
        StopoverBody(
            badgeTextColor = accentColorOrDefault(),
            badgeBgColor = accentColor10OrDefault(),
            time = "11:50",
            address = streetAddress(),
            comment = "Big Door",
            indicator = {
                Order(
                    order = "1",
                    contentDescription = null
                )
            },
            onNavigate = {}
        )
        StopoverBody(
            badgeTextColor = accentColorOrDefault(),
            badgeBgColor = accentColor10OrDefault(),
            time = "11:50",
            address = streetAddress(),
            comment = "Big Door",
            indicator = {
                Order(
                    painter = painterResource(id = R.drawable.icon_navigation),
                    contentDescription = null
                )
            },
            onNavigate = {}
        )
        StopoverBody(
            badgeTextColor = colorResource(R.color.grey100),
            badgeBgColor = colorResource(R.color.grey6),
            time = "11:50",
            address = streetAddress(),
            comment = "Big Door",
            indicator = {
                Order(
                    painter = painterResource(id = R.drawable.icon_stop),
                    contentDescription = null
                )
            },
            onNavigate = {}
        )
        StopoverBody(
            badgeTextColor = colorResource(R.color.grey100),
            badgeBgColor = colorResource(R.color.grey6),
            time = "11:50",
            address = StreetAddress(
                label = "hello",
                street = "Big Street",
                houseNumber = "",
                city = "Berlin",
                country = "Germany",
                postCode = "20",
                placeLabel = ""
            ),
            comment = "",
            indicator = {
                Order(
                    painter = painterResource(id = R.drawable.icon_stop),
                    contentDescription = null
                )
            },
            onNavigate = {}
        )
    }
}

/**
 * A stop's marker in the previews: the [order] number or the [painter] icon on an accent circle.
 */
@Composable
private fun Order(order: String? = null, painter: Painter? = null, contentDescription: String?) {
    // A 24dp accent circle. When painter is set it wins over order; with neither, an empty text is
    // shown.
    Box(
        modifier = Modifier.size(24.dp).background(accentColorOrDefault(), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        if (painter != null) Icon(painter = painter, contentDescription = contentDescription, tint = Color.White)
        else Text(text = order.orEmpty(), color = Color.White)
    }
}

/**
 * Sample address for the previews. Postcode "20" and city "Berlin" give the subtitle "20 Berlin".
 */
private fun streetAddress() = StreetAddress(
    label = "hello",
    street = "Big Street",
    houseNumber = "1612",
    city = "Berlin",
    country = "Germany",
    postCode = "20",
    placeLabel = ""
)


/**
 * Main stops: a passenger end stop with a walking distance, then driver end stops with three
 * collapsed pickups, three expanded drop-offs, and three pickups plus one drop-off expanded.
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xFFF7F8F8, name = "Main Stops")
private fun MainStopPreview() {
    Column(Modifier, Arrangement.spacedBy(stopMediumPadding)) {
        MainPassengerStop(
            time = "12:50",
            streetAddress = streetAddress(),
            comment = "Hello",
            walkingDistance = WalkingDistance("20", "5", DistanceUnit.Metric),
            onNavigate = {},
            isStart = false,
            isPast = false,
            isExpanded = false,
            onPersonSelected = {},
            onExpandToggle = {},
        )

        // Three pickups make hasMultiplePeople true, so this card shows the expand button and,
        // with isExpanded false, the avatar row.
        MainDriverStop(
            time = "12:50",
            streetAddress = streetAddress(),
            comment = "Hello",
            isExpanded = false,
            pickUp = listOf(passenger(), passenger(), passenger()),
            dropOff = null,
            onNavigate = {},
            isStart = false,
            isPast = false,
            onPersonSelected = {},
            onExpandToggle = {},
        )

        MainDriverStop(
            time = "12:50",
            streetAddress = streetAddress(),
            comment = "",
            isExpanded = true,
            pickUp = null,
            dropOff = passengerWithCostList(),
            onNavigate = {},
            isStart = false,
            isPast = false,
            onPersonSelected = {},
            onExpandToggle = {},
        )

        // Here the single drop-off is listed directly because its list has size one, while the
        // three pickups appear as an expanded list.
        MainDriverStop(
            time = "12:50",
            streetAddress = streetAddress(),
            comment = "",
            isExpanded = true,
            pickUp = listOf(passenger(), passenger(), passenger()),
            dropOff = listOf(PassengerWithCost(passenger = passenger(), cost = Cost("EUR", 5.25, "5.25"))),
            onNavigate = {},
            isStart = false,
            isPast = false,
            onPersonSelected = {},
            onExpandToggle = {},
        )
    }
}

/**
 * An intermediate stop with three pickups and one drop-off, collapsed, so the pickups show as
 * avatars and the expand button appears.
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xFFF7F8F8, name = "Stopover")
private fun StopoverPreview() {
    Column(Modifier, Arrangement.spacedBy(8.dp)) {
        Stopover(
            time = "12:50",
            streetAddress = streetAddress(),
            comment = "",
            pickUp = listOf(passenger(), passenger(), passenger()),
            dropOff = listOf(PassengerWithCost(passenger = passenger(), cost = Cost("EUR", 5.25, "5.25"))),
            onNavigate = {},
            isExpanded = false,
            onPersonSelected = {},
            onExpandToggle = {},
        )
    }
}
/**
 * Sample name used by every preview person.
 */
private fun name() = Name(firstName = "Jane", lastName = "Doe", nickName = "Doey")

/**
 * Builds a sample Person. Only the parameters can be varied; picture URL, phone, smoker, verified
 * and allergies are fixed.
 */
private fun person(
    name: Name = name(),
    id: String = "123",
    isFreeUser: Boolean = true,
    companyName: String = "Best company ever",
    companyId: String = "123",
    gender: Gender = Gender.Diverse,
) = Person(
    id = id,
    name = name,
    companyName = companyName,
    companyId = companyId,
    profilePictureUrl = "",
    gender = gender,
    telephoneNumber = "",
    isFreeUser = isFreeUser,
    isSmoker = false,
    isVerified = false,
    profileText = "hello",
    allergies = ""
)

/**
 * Every call uses the default id "123", so sample lists hold several passengers with the same id.
 */
private fun passenger() = Occupant.Passenger(person())

/**
 * Single-person cases: no list has more than one entry, so none of these cards shows an expand
 * button.
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xFFF7F8F8, name = "Main Stops 2")
private fun MainStopPreview2() {
    Column(Modifier, Arrangement.spacedBy(stopMediumPadding)) {
        MainPassengerStop(
            time = "12:50",
            streetAddress = streetAddress(),
            comment = "Hello",
            walkingDistance = WalkingDistance("20", "5", DistanceUnit.Metric),
            onNavigate = {},
            isStart = false,
            isPast = false,
            isExpanded = false,
            onPersonSelected = {},
            onExpandToggle = {},
        )
        MainDriverStop(
            time = "12:50",
            streetAddress = streetAddress(),
            comment = "",
            isExpanded = true,
            pickUp = null,
            dropOff = listOf(passengerWithCost()),
            onNavigate = {},
            isStart = false,
            isPast = false,
            onPersonSelected = {},
            onExpandToggle = {},
        )
        MainDriverStop(
            time = "12:50",
            streetAddress = streetAddress(),
            comment = "",
            isExpanded = true,
            pickUp = listOf(passenger()),
            dropOff = null,
            onNavigate = {},
            isStart = false,
            isPast = false,
            onPersonSelected = {},
            onExpandToggle = {},
        )
        MainPassengerStop(
            time = "12:50",
            streetAddress = streetAddress(),
            comment = "",
            walkingDistance = WalkingDistance("20", "5", DistanceUnit.Metric),
            onNavigate = {},
            isStart = false,
            isPast = false,
            isExpanded = false,
            onPersonSelected = {},
            onExpandToggle = {},
        )
    }
}


/**
 * One stop row: a fixed-width left column with indicator, 8dp gap and time, then the address
 * column. A weighted spacer pushes the navigation icon to the end. The 16dp horizontal padding
 * plus the 70dp column puts the address 86dp from the start, the same offset the pickup and
 * drop-off titles use.
 */
@Composable
private fun StopoverBody(
    modifier: Modifier = Modifier,
    badgeTextColor: Color,
    badgeBgColor: Color,
    time: String,
    address: StreetAddress,
    comment: String,
    indicator: @Composable () -> Unit,
    onNavigate: () -> Unit,
) {
    Row(
        modifier = modifier.padding(vertical = stopMediumPadding, horizontal = stopBigPadding),
        verticalAlignment = Alignment.Top
    ) {
        // The fixed width keeps addresses aligned across stops whatever the indicator and time
        // take up.
        Row(
            modifier = Modifier.width(stopoverStartAlignmentElementWidth),
            verticalAlignment = Alignment.CenterVertically
        ) {
            indicator()
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = time,
                style = styleBigMedium()
            )
        }

        Column {
            // The title comes from street and house number, the subtitle from postcode and city.
            Text(
                text = address.toStopTitle(),
                style = styleBigMedium()
            )
            Spacer(modifier = Modifier.height(stopMediumPadding))
            Text(
                text = address.toStopSubtitle(),
                style = styleMediumRegular(),
            )

            // An empty comment hides the chip and its spacer together, so no gap is left.
            if (comment.isNotEmpty()) {
                Spacer(modifier = Modifier.height(stopSmallPadding))
                StyledChipColored(
                    text = comment,
                    bgColor = badgeBgColor,
                    textColor = badgeTextColor
                )
            }
        }

        // Takes up all remaining width so the navigation icon sits at the row's end.
        Spacer(modifier = Modifier.weight(1f))

        // The unbounded click area calls onNavigate; the icon has no other behaviour here.
        Icon(
            painter = painterResource(id = R.drawable.icon_navigation_route),
            contentDescription = stringResource(id = R.string.navigation),
            modifier = Modifier.clickableWithoutTheme(
                bounded = false,
                onClick = onNavigate,
            )
        )
    }
}

/**
 * An empty house number leaves a trailing space, for example "Big Street ".
 */
private fun StreetAddress.toStopTitle(): String = "$street $houseNumber"
/**
 * For example, postcode "20" and city "Berlin" give "20 Berlin"; an empty postcode gives just
 * "Berlin" with no leading space.
 */
private fun StreetAddress.toStopSubtitle(): String = "${if (postCode.isEmpty()) "" else "$postCode "}$city"



// Lists the pickup passengers; several passengers show as an avatar row until expanded.
@Composable
fun PickupView(
    modifier: Modifier = Modifier,
    people: List<Occupant.Passenger>,
    isExpanded: Boolean,
    onExpand: () -> Unit = {},
    onClick: (id:String) -> Unit = {},
) {

    Column(
        modifier = modifier,
    ) {
        // Padding plus the start-width spacer line the title up with the address above it.
        Row(
            modifier = Modifier
                .padding(horizontal = stopBigPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(stopoverStartAlignmentElementWidth))
            Text(
                text = stringResource(id = R.string.pickup_passenger),
                style = styleBigMedium(),
            )

            Spacer(modifier = Modifier.weight(1f))
        }
        Spacer(modifier = Modifier.height(stopSmallPadding))
        // Exactly one passenger is shown directly as a row. There is no animation, and isExpanded
        // is ignored. Tapping reports that person's id.
        if(people.size == 1){
                Column {
                    // Inside with, person is the passenger's own person and this is the passenger
                    // itself.
                    with(people[0]) {
                        PickupDropoffPerson(
                            modifier = Modifier.clickableWithoutTheme {
                                onClick(person.id)
                            }.padding(horizontal = stopBigPadding, vertical = stopMediumPadding),
                            passenger = this,
                            cost = null,
                        )
                    }
                }
        }else{
            // Two AnimatedVisibility blocks with opposite conditions: the avatar row while
            // collapsed and the full list while expanded. Flipping isExpanded shrinks and fades
            // one out while the other expands in.
            AnimatedVisibility(
                visible = !isExpanded,
                enter = expandVertically(),
                exit = shrinkVertically() + fadeOut()
            ) {
                // The whole avatar row is one click target that calls onExpand. In Body that is
                // the toggle lambda, so tapping expands the list.
                Row(
                    modifier =Modifier
                        .clickableWithoutTheme(
                            onClick = onExpand,
                        )
                    ,
                    verticalAlignment = Alignment.CenterVertically,
                ){
                    // This Row has no horizontal padding, so the avatar's own stopBigPadding lines it
                    // up with the title. For example, 70dp + 16dp puts both at 86dp from the
                    // start.
                    Spacer(modifier = Modifier.width(stopoverStartAlignmentElementWidth))
                    MultiplePersonAvatarView(
                        modifier = Modifier.padding(horizontal = stopBigPadding, vertical = stopMediumPadding),
                        people = people.map {
                            with(it.person) {
                                // Only the full name, picture URL and company name reach the
                                // avatar view.
                                PersonData(
                                    name = name.fullName,
                                    picture = profilePictureUrl,
                                    companyName = companyName
                                )
                            }

                        }
                    )
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                    )
                    Icon(painter = painterResource(id = R.drawable.icon_chevron_right_small),
                        contentDescription = stringResource(id = R.string.profile),
                        modifier = Modifier.padding(horizontal = stopBigPadding))
                }
            }
            AnimatedVisibility(
                visible = isExpanded,
                enter = expandVertically(),
                exit = shrinkVertically() + fadeOut()
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(stopSmallPadding)
                ) {
                    // Each expanded row is separately clickable and reports its own person id
                    // through onClick.
                    people.forEach {
                        with(it) {
                            PickupDropoffPerson(
                                modifier = Modifier.clickableWithoutTheme {
                                    onClick(person.id)
                                }.padding(horizontal = stopBigPadding, vertical = stopMediumPadding),
                                passenger = this,
                                cost = null,
                            )
                        }
                    }
                }
            }
        }
    }
}



/**
 * Mirrors PickupView for passengers with a cost, and passes each cost to its row so a price chip
 * is shown.
 */
@Composable
fun DropoffView(
    modifier: Modifier = Modifier,
    people: List<PassengerWithCost>,
    isExpanded: Boolean,
    onExpand: () -> Unit = {},
    onClick: (String) -> Unit = {}
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(horizontal = stopBigPadding)
        ) {
            Spacer(Modifier.width(stopoverStartAlignmentElementWidth))
            Text(stringResource(R.string.dropoff_passenger), style = styleBigMedium())
            Spacer(Modifier.weight(1f))
        }

        Spacer(Modifier.height(stopSmallPadding))

        // A single drop-off is shown directly, ignoring isExpanded, with its cost.
        if(people.size == 1) {
            Column(modifier = Modifier) {
                PickupDropoffPerson(
                    modifier = Modifier
                        .clickableWithoutTheme {
                            onClick(people[0].passenger.person.id)
                        }
                        .padding(horizontal = stopBigPadding, vertical = stopMediumPadding),
                    passenger = people[0].passenger,
                    cost = people[0].cost
                )
            }
        } else {
            // Collapsed state: avatars of all drop-off passengers. Tapping anywhere on the row
            // calls onExpand.
            AnimatedVisibility(
                visible = !isExpanded,
                enter = expandVertically(),
                exit = shrinkVertically() + fadeOut()
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .clickableWithoutTheme {
                            onExpand()
                        }
                ) {
                    Spacer(Modifier.width(stopoverStartAlignmentElementWidth))
                    MultiplePersonAvatarView(
                        modifier = Modifier
                            .padding(horizontal = stopBigPadding, vertical = stopMediumPadding),
                        people = people.map {
                            PersonData(
                                it.passenger.person.name.fullName,
                                it.passenger.person.profilePictureUrl,
                                it.passenger.person.companyName
                            )
                        }
                    )
                    Spacer(Modifier.weight(1f))
                    Icon(
                        modifier = Modifier.padding(horizontal = stopBigPadding),
                        painter = painterResource(R.drawable.icon_chevron_right_small),
                        contentDescription = stringResource(R.string.profile),
                    )
                }
            }

            // Expanded state: one row per drop-off passenger with 4dp between rows.
            AnimatedVisibility(
                visible = isExpanded,
                enter = expandVertically(),
                exit = shrinkVertically() + fadeOut()
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(stopSmallPadding)
                ) {
                    // Each row reports its own passenger's person id and shows that entry's cost.
                    for (person in people) {
                        PickupDropoffPerson(
                            modifier = Modifier
                                .clickableWithoutTheme {
                                    onClick(person.passenger.person.id)
                                }
                                .padding(horizontal = stopBigPadding, vertical = stopMediumPadding),
                            passenger = person.passenger,
                            cost = person.cost
                        )
                    }
                }
            }
        }
    }
}


/**
 * One passenger row. The picture sits in the fixed-width left column so names line up with
 * addresses; name and company follow, then an optional cost chip and a trailing chevron. A null
 * cost, which pickup rows always pass, draws no chip.
 */
@Composable
private fun PickupDropoffPerson(modifier: Modifier = Modifier, passenger: Occupant.Passenger, cost: Cost?) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Every displayed value is read from the wrapped person.
        val person = passenger.person
        Box(modifier = Modifier.width(stopoverStartAlignmentElementWidth), contentAlignment = Alignment.CenterStart) {
            ProfilePictureCompose(
                modifier = Modifier.size(profilePictureSize),
                url = person.profilePictureUrl,
                name = person.name.fullName,
            )
        }
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            PersonNameCompany(
                person.name.fullName,
                isVerified = person.isVerified,
                companyName = person.companyName,
            )
            if (cost != null) {
                Spacer(modifier = Modifier.height(stopSmallPadding))
                // The chip inverts the grey comment-chip colours: grey6 text on grey100. An empty
                // currency passes an empty string into the label instead of the formatted cost.
                StyledChipColored(
                    text = stringResource(
                        id = R.string.passenger_cost_lbl,
                        if (cost.currency.isEmpty()) "" else cost.toCostString()
                    ),
                    textColor = colorResource(id = R.color.grey6),
                    bgColor = colorResource(id = R.color.grey100)
                )
            }
        }
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            painter = painterResource(id = R.drawable.icon_chevron_right_small),
            contentDescription = stringResource(id = R.string.profile)
        )
    }
}

/**
 * Both single-pickup cases render the same, because size one ignores isExpanded. The two drop-off
 * cases show three passengers collapsed to avatars and then expanded.
 */
@Preview
@Composable
fun PickupDropoffPreview() {
    Column(verticalArrangement = Arrangement.spacedBy(stopMediumPadding)) {

        PickupView(
            people = listOf(passenger()),
            isExpanded = true,
        )
        PickupView(
            people = listOf(passenger()),
            isExpanded = false,
        )
        DropoffView(
            people = passengerWithCostList(),
            isExpanded = false,
        )
        DropoffView(
            people = passengerWithCostList(),
            isExpanded = true,
        )
    }
}

/**
 * Three identical sample passengers; they share id "123" and each costs EUR 1.62.
 */
private fun passengerWithCostList() = listOf(passengerWithCost(), passengerWithCost(), passengerWithCost())
private fun passengerWithCost() = PassengerWithCost(passenger(), cost = Cost("EUR", 1.62, "1.62"))
