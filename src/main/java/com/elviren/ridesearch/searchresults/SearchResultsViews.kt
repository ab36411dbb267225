/*
 * Builds the Compose pieces of a ride search results screen: a header bubble showing the route,
 * date and time; a three-tab role filter; one tile per found ride; a coloured distance chip; an
 * empty-results state; and a user row for the details screen. Callers pass in ready-made strings,
 * flags and `DistanceType` values, and user actions leave through callbacks (`onBackClicked`,
 * `onRoleSelected`, `onClick`, `onCreateRideClicked`). The only state kept here is the selected
 * tab index in `RideSearchTabView`. A tile is assembled from `PersonView`, `ListAddressView` and
 * two `DistanceView` chips. Each `DistanceView` picks its colours from the `DistanceType` subtype
 * and its unit label from `DistanceUnit` and the value's size.
 */
package com.elviren.ridesearch.searchresults

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.elviren.base_ui.R
import com.elviren.basedomain.model.core.DistanceUnit
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.usecase.ridesearch.DistanceType
import com.elviren.baseui.views.compose.ListAddressView
import com.elviren.baseui.views.compose.ProfilePictureCompose
import com.elviren.baseui.views.compose.StyledBadge
import com.elviren.baseui.views.compose.StyledChipColored
import com.elviren.baseui.views.compose.ComposeButton
import com.elviren.baseui.views.compose.accentColorOrDefault
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.lottieWithAppColors
import com.elviren.baseui.views.compose.roleToComposeStringResource
import com.elviren.baseui.views.compose.rideTileBackground
import com.elviren.baseui.views.compose.styleBigMedium
import com.elviren.baseui.views.compose.styleMediumMedium
import com.elviren.baseui.views.compose.styleMediumRegular
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Used for both the header's white fill and its grey outline, so the 1dp border follows the same
 * 32dp corners as the background.
 */
private val headerBackgroundShape = RoundedCornerShape(32.dp)

@Composable
internal fun SearchFromToHeader(
    modifier: Modifier = Modifier,
    from: String,
    to: String,
    date: String,
    time: String,
    onBackClicked: () -> Unit
) {
    // Places the bubble at the top-start of the caller's modifier area; the bubble wraps its
    // content rather than filling the box.
    Box(modifier, contentAlignment = Alignment.TopStart) {
        Row( //Header-Bubble
            modifier = Modifier
                .background(Color.White, headerBackgroundShape)
                .border(1.dp, colorResource(R.color.grey20), headerBackgroundShape)
                .padding(horizontal = 24.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            //Backbutton
            Image(
                painter = painterResource(R.drawable.icon_arrow_left),
                contentDescription = "go back",
                modifier = Modifier.clickableWithoutTheme(onClick = onBackClicked),
                colorFilter = ColorFilter.tint(accentColorOrDefault())
            )
            // Fixed gap between the back arrow and the text column.
            Spacer(Modifier.width(12.dp))

            //Texts
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The fixed 23dp height keeps the route row to one line's worth of space; text
                // taller than that is clipped rather than growing the bubble.
                Row(modifier = Modifier.height(23.dp), verticalAlignment = Alignment.Top) {
                    // Both address texts take weight 1f, so `from` and `to` split whatever width
                    // is left after the separator equally, and each is cut with an ellipsis on its
                    // own.
                    Text(
                        text = from,
                        modifier = Modifier.weight(1f),
                        overflow = TextOverflow.Ellipsis,
                        style = styleMediumMedium(),
                    )
                    // Separator between the two addresses, taken from a string resource with its
                    // natural width, so it is never squeezed by the weighted texts.
                    Text(
                        text = stringResource(id = R.string.search_result_arrow)
                    )
                    Spacer(Modifier.width(4.dp))

                    Text(
                        text = to,
                        modifier = Modifier.weight(1f),
                        overflow = TextOverflow.Ellipsis,
                        style = styleMediumMedium(),
                    )

                }
                // Date and time are inserted into a formatted string resource as its two
                // arguments, in the order date then time.
                Text(
                    text = stringResource(
                        id = R.string.ride_search_header_date_time_placeholder_lbl_txt,
                        date,
                        time
                    ),
                    style = styleMediumRegular(color = colorResource(id = R.color.grey80)),
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun SearchFromToHeaderPreview() {
    // Preview with sample German-style addresses, long enough to show how the two weighted address
    // texts share the row.
    SearchFromToHeader(
        from = "Musterstraße 1, Musterstadt",
        to = "Beispielweg 2, Beispielstadt",
        date = "Sa., 25. Jan.",
        time = "07:00",
        onBackClicked = {}
    )
}

/**
 * Maps a role to its tab position; the numbers must match the order in which `RideSearchTabView`
 * declares its tabs, because the indicator indexes `tabPositions` with this value.
 */
private fun Role.toTabIndex() = when (this) {
    // Combined role is the first tab, index 0.
    Role.DriverOrPassenger -> 0
    // Passenger is the second tab, index 1.
    Role.Passenger -> 1
    // Driver is the third tab, index 2.
    Role.Driver -> 2
}

@Composable
internal fun RideSearchTabView(
    modifier: Modifier = Modifier,
    category: Role,
    onRoleSelected: (Role) -> Unit,
) {
    // Initial selection comes from `category`; after that the tab clicks own this state.
    val selectedTabIndex = remember { mutableStateOf(category.toTabIndex()) }

    Box(modifier) {
        // Three fixed tabs on a white strip; the underline follows the remembered selection rather
        // than the `selectedTabIndex` argument.
        TabRow(
            modifier = Modifier.height(49.dp),
            selectedTabIndex = 0,
            backgroundColor = Color.White,
            contentColor = Color.White,
            indicator = { tabPositions: List<TabPosition> ->
                TabRowDefaults.Indicator(
                    Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex.value]),
                    color = accentColorOrDefault(),
                )
            },
        ) {
            // Each tab writes its own index into local state first, so the indicator and text
            // colour update, then reports the matching role to the caller. The index written and
            // the role reported must agree with `toTabIndex`.
            Tab(
                selected = selectedTabIndex.value == 0,
                onClick = {
                    selectedTabIndex.value = 0
                    onRoleSelected(Role.DriverOrPassenger)
                },
                content = {
                    Text(
                        text = Role.DriverOrPassenger.roleToComposeStringResource(false),
                        color = if (selectedTabIndex.value == 0) accentColorOrDefault() else colorResource(R.color.grey80)
                    )
                }
            )

            // Passenger tab at index 1; its text is accent-coloured only while selected, grey
            // otherwise.
            Tab(
                selected = selectedTabIndex.value == 1,
                onClick = {
                    selectedTabIndex.value = 1
                    onRoleSelected(Role.Passenger)
                },
                content = {
                    Text(
                        text = Role.Passenger.roleToComposeStringResource(false),
                        color = if (selectedTabIndex.value == 1) accentColorOrDefault() else colorResource(R.color.grey80)
                    )
                }
            )

            // Driver tab at index 2, the last valid index into `tabPositions`.
            Tab(
                selected = selectedTabIndex.value == 2,
                onClick = {
                    selectedTabIndex.value = 2
                    onRoleSelected(Role.Driver)
                },
                content = {
                    Text(
                        text = Role.Driver.roleToComposeStringResource(false),
                        color = if (selectedTabIndex.value == 2) accentColorOrDefault() else colorResource(R.color.grey80)
                    )
                }
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun RideSearchTabViewPreview() {
    // Starts on the combined-role tab, index 0.
    RideSearchTabView(category = Role.DriverOrPassenger, onRoleSelected = {})
}

@Composable
internal fun RideSearchTileView(
    modifier: Modifier = Modifier,
    startAddress: String,
    startDistanceType: DistanceType,
    startTime: String,
    endAddress: String,
    endTime: String,
    endDistanceType: DistanceType,
    pictureUrl: String,
    name: String,
    isElectricCar: Boolean,
    isVerified: Boolean,
    role: Role,
    onClick: () -> Unit,
) {
    // Lays out one result as a clickable card: the person row on top, the address list underneath,
    // and the distance chips to the right of the addresses.
    Box(modifier) {
        ConstraintLayout(
            modifier = Modifier
                .rideTileBackground(onClick = onClick)
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // Three constraint references: the person row, the address list and the distance
            // column.
            val (personRef, addressRef, distanceRef) = createRefs()

            // With SpreadInside, the person row sits at the top edge and the address list is
            // pushed to the bottom edge, with free space between them.
            createVerticalChain(personRef, addressRef, chainStyle = ChainStyle.SpreadInside)
            // Same idea across the width: the address list hugs the start and the distance column
            // hugs the end.
            createHorizontalChain(addressRef, distanceRef, chainStyle = ChainStyle.SpreadInside)

            // Pinned to the parent's top-start corner; the 20dp bottom padding keeps it clear of
            // the address list.
            PersonView(
                modifier = Modifier
                    .constrainAs(personRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .padding(bottom = 20.dp),
                pictureUrl = pictureUrl,
                name = name,
                isVerified = isVerified,
                isElectricCar = isElectricCar,
                role = role,
            )
            // `fillToConstraints` stretches the address list from the parent start up to the
            // distance column, so long addresses wrap or shrink before they reach the chips.
            ListAddressView(
                modifier = Modifier.constrainAs(addressRef) {
                    start.linkTo(parent.start)
                    end.linkTo(distanceRef.start)
                    width = Dimension.fillToConstraints
                },
                startAddress = startAddress,
                endAddress = endAddress,
                startTime = startTime,
                endTime = endTime,
            )
            // Top and bottom are tied to the address list, so the column is exactly as tall as the
            // addresses. SpaceBetween then puts the start chip level with the first address and
            // the end chip level with the last one.
            Column(
                modifier = Modifier
                    .constrainAs(distanceRef) {
                        top.linkTo(addressRef.top)
                        bottom.linkTo(addressRef.bottom)
                        end.linkTo(parent.end)
                    }
                    .padding(bottom = 14.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // Start distance first, end distance second, matching the address order.
                DistanceView(distance = startDistanceType)
                DistanceView(distance = endDistanceType)
            }
        }
    }
}

@Composable
private fun PersonView(
    modifier: Modifier = Modifier,
    pictureUrl: String,
    name: String,
    isVerified: Boolean,
    isElectricCar: Boolean,
    role: Role,
) {
    // Profile picture, name, verified mark, then the badges pushed to the far end.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Fixed 44dp avatar; the name is passed along with the URL.
        ProfilePictureCompose(Modifier.size(44.dp), pictureUrl, name)
        Spacer(modifier = Modifier.width(12.dp))
        // Names longer than 150dp wrap to at most two lines, then end in an ellipsis.
        Text(
            text = name,
            modifier = Modifier.widthIn(max = 150.dp),
            overflow = TextOverflow.Ellipsis, maxLines = 2,
            style = styleMediumRegular(),
        )
        Spacer(modifier = Modifier.width(3.dp))
        // The verified icon appears only for verified users; the 3dp spacer before it stays either
        // way.
        if (isVerified) {
            Image(
                painter = painterResource(id = R.drawable.icon_verified_badge_transparent),
                contentDescription = stringResource(R.string.verified),
                colorFilter = ColorFilter.tint(accentColorOrDefault())
            )
        }
        // Flexible spacer that takes all leftover width, right-aligning the electric-car badge and
        // the role badge.
        Spacer(modifier = Modifier.weight(1f))
        // Electric-car badge only when the flag is set; the role badge after it is always shown.
        if (isElectricCar) {
            StyledBadge(content = {
                Image(
                    painter = painterResource(R.drawable.icon_ecar),
                    modifier = Modifier.fillMaxSize(),
                    contentDescription = "electric car"
                )
            })
        }
        Spacer(modifier = Modifier.width(4.dp))
        // Role label as a badge, using the same string helper and `false` argument as the tabs.
        StyledBadge(text = role.roleToComposeStringResource(false))
    }
}

@Preview(showBackground = true)
@Composable
private fun RideSearchTileViewPreview() {
    // Two tiles stacked, covering medium, big and small distance colours and a name long enough to
    // reach the two-line ellipsis.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        RideSearchTileView(
            startAddress = "Musterstraße 4, Musterdorf",
            startDistanceType = DistanceType.Medium("14", DistanceUnit.Metric),
            startTime = "7:00",
            endAddress = "Beispielweg 15, Musterdorf",
            endTime = "09:15",
            endDistanceType = DistanceType.Big("18", DistanceUnit.Metric),
            pictureUrl = "",
            name = "Jane Janeson Asdfghjllhkljlkjglkgjlkasdhkjlkhjlk",
            isElectricCar = true,
            isVerified = true,
            role = Role.Driver
        ) {}
        // 16dp gap between the preview tiles.
        Spacer(modifier = Modifier.height(height = 16.dp))
        // Second tile with identical start and end addresses and a small start distance.
        RideSearchTileView(
            startAddress = "Beispielweg 15, Beispielstadt",
            startDistanceType = DistanceType.Small("5", DistanceUnit.Metric),
            startTime = "7:00",
            endAddress = "Beispielweg 15, Beispielstadt",
            endTime = "09:15",
            endDistanceType = DistanceType.Big("18", DistanceUnit.Metric),
            pictureUrl = "",
            name = "Jane Janeson",
            isElectricCar = true,
            isVerified = true,
            role = Role.Driver
        ) {}
    }
}

@Preview(showBackground = true)
@Composable
private fun DistanceViewPreview() {
    // A metric value of 1300 takes the kilometre branch and shows "1.3" plus the kilometre
    // abbreviation.
    DistanceView(distance = DistanceType.Big("1300", DistanceUnit.Metric))
}

@Composable
fun DistanceView(modifier: Modifier = Modifier, distance: DistanceType) {
    // Set the text color and background color based on DistanceType
    val (textColor, backgroundColor) = when (distance) {
        is DistanceType.Small -> Pair(
            colorResource(R.color.green),
            colorResource(R.color.tintedGreen)
        )
        is DistanceType.Medium -> Pair(
            colorResource(R.color.colorWarning),
            colorResource(R.color.colorTintedWarning)
        )
        is DistanceType.Big -> Pair(
            colorResource(R.color.colorError),
            colorResource(R.color.colorTintedError)
        )
    }

    // Convert the value based on the DistanceUnit
    val convertedValue = when (distance.distanceUnit) {
        // `value` is a string; `toInt()` throws `NumberFormatException` when it is not a whole
        // number. Below 1000 the metric value is shown unchanged as metres; from 1000 up it is
        // divided by 1000 and rounded, e.g. "14500" becomes "14.5".
        DistanceUnit.Metric -> if (distance.value.toInt() < 1000) {
            // Less than 1000, value is in meters
            distance.value
        } else {
            // 1000 or more, value is in kilometers
            // Round off decimal to 1 decimal place
            roundOffDecimal(distance.value.toDouble() / 1000)
        }
        // Imperial values are shown exactly as given, with no scaling or rounding.
        DistanceUnit.Imperial -> distance.value
    }

    // The unit is chosen with the same 1000 threshold as the value above, so the number and its
    // label always agree, e.g. "999" gets metres and "1000" gets kilometres.
    val unit = when (distance.distanceUnit) {
        // Parses `value` a second time, with the same `toInt()` rules as in the value branch.
        DistanceUnit.Metric -> if (distance.value.toInt() < 1000) {
            // Metres label for values under 1000.
            stringResource(R.string.meters_abbreviated)
        } else {
            // Kilometres label for 1000 and above.
            stringResource(R.string.kilometers_abbreviated)
        }
        // Miles label for every imperial value, whatever its size.
        DistanceUnit.Imperial -> stringResource(R.string.miles_abbreviated) // Miles (Imperial)
    }
    // The chip text is the converted value, a space, then the unit label.
    Box(modifier) {
        // Text, background and text colour all come from the values chosen above.
        StyledChipColored(text = AnnotatedString("$convertedValue $unit"), bgColor = backgroundColor, textColor = textColor)
    }
}

// to round off decimal till 1 places
private fun roundOffDecimal(number: Double): String {
    // Uses the device locale's symbols, so the decimal separator follows the locale, e.g. "1,3"
    // instead of "1.3".
    val symbols = DecimalFormatSymbols(Locale.getDefault())
    // Pattern "#.#" keeps at most one decimal and drops trailing zeros, so 2.0 is shown as "2".
    val df = DecimalFormat("#.#", symbols)
    // Ties round toward zero, e.g. 1.25 becomes "1.2" and not "1.3"; other values round to
    // nearest, e.g. 1.26 becomes "1.3".
    df.roundingMode = RoundingMode.HALF_DOWN
    // Returns the formatted text only; the unit label is added by the caller.
    return df.format(number)
}

@Composable
fun EmptyRidesView(modifier: Modifier = Modifier, onCreateRideClicked: () -> Unit) {
    // Empty-results screen: animation, title, description and a button to create a ride, all
    // centred horizontally.
    Box(modifier = modifier) {
        Column(
            modifier = Modifier.wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {

            // The composition state's `value` may be null until the raw animation resource has
            // loaded; the animation is tinted through `lottieWithAppColors`.
            LottieAnimation(
                composition = rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.create_ride)).value,
                modifier = Modifier,
                dynamicProperties = lottieWithAppColors()
            )

            // Title and description are both centre-aligned so wrapped lines stay centred under
            // the animation.
            Text(
                text = stringResource(R.string.ride_search_no_matching_ride_title_lbl),
                style = styleBigMedium(textAlign = TextAlign.Center)
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.ride_search_no_matching_ride_descr_lbl),
                style = styleMediumRegular(textAlign = TextAlign.Center),
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Full-width button; its label comes from `complete_ride`, and a tap is handed
            // straight to the caller.
            ComposeButton(
                Modifier.fillMaxWidth(),
                buttonText = stringResource(R.string.complete_ride)
            ) {
                // The only action on this screen; it does no navigation itself.
                onCreateRideClicked()
            }
        }
    }

}

@Composable
fun SearchResultDetailsUserInfoView(
    modifier: Modifier = Modifier,
    personName: String,
    personPictureUrl: String
) {
    // Mirror of `PersonView`: the texts come first and are right-aligned, and the avatar sits at
    // the end.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceAround
    ) {
        // End alignment keeps the name and the profile link flush against the avatar side.
        Column(
            horizontalAlignment = Alignment.End,
            verticalArrangement = Arrangement.Center,
        ) {
            // Names over 170dp wrap to at most two lines and are right-aligned, then end in an
            // ellipsis.
            Text(
                text = personName,
                modifier = Modifier.widthIn(max = 170.dp),
                overflow = TextOverflow.Ellipsis, maxLines = 2,
                textAlign = TextAlign.End,
                style = styleMediumRegular(),
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Accent-coloured profile label; this view attaches no click handling to it.
            Text(
                text = stringResource(R.string.ride_search_result_details_profile_bt),
                color = accentColorOrDefault(),
                style = styleMediumRegular(),
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        // Same 44dp avatar call as in the result tile.
        ProfilePictureCompose(Modifier.size(44.dp), personPictureUrl, personName)
    }
}

@Preview(showBackground = true)
@Composable
private fun SearchResultDetailsUserInfoViewPrview() {
    // A long name in the preview runs past the 170dp limit, so the two-line wrapping shows.
    SearchResultDetailsUserInfoView(
        personName = "Jane Janesonsdasdasdasdasdasd",
        personPictureUrl = ""
    )
}
