/*
 * Builds the Compose UI for a shared ride offer: a tile that names who is searching for which
 * role, shows the route and has an accept button, plus a sticky sheet and a two-row menu for
 * accepting as driver or passenger. Data comes in as plain strings and a Role, and user actions
 * leave only through the callback lambdas, so none of these composables hold state. In each `when`
 * over Role, Driver and Passenger get their own case, and every other value falls to the `else`
 * branch. The seeker's picture is a classic Android view hosted through AndroidView.
 */
package com.elviren.baseui.views.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.elviren.base_ui.R
import com.elviren.basedomain.model.core.Role
import com.elviren.baseui.views.ProfilePicture
import com.elviren.util.boldify

/**
 * Inner padding of the tile. It is applied after the dashed border, so it insets the content
 * inside the border.
 */
private val sharedRidePadding = 16.dp
/**
 * Shared by both rows of AcceptSharedMenu, giving each tappable row a 48dp height across the full
 * width.
 */
private val rowSizeModifier = Modifier
    .height(48.dp)
    .fillMaxWidth()

/**
 * Draws one shared ride request as a dashed, rounded card. The seeker row sits on top, the address
 * block in the middle and an accept button on the right. Only onAcceptClicked reports back to the
 * caller.
 */
@Composable
fun SharedRideTile(
    modifier: Modifier = Modifier,
    startAddress: String,
    endAddress: String,
    startTime: String,
    endTime: String,
    role: Role,
    pictureOfSeeker: String,
    nameOfSeeker: String,
    onAcceptClicked: () -> Unit
) {
    // Modifier order matters here. The background and dashed border come before padding, so they
    // span the whole card. The padding then shrinks only the area the Column lays out in.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = Color.Transparent, defaultShape)
            .dashedBorder(
                width = 1.dp,
                color = colorResource(id = R.color.grey60),
                shape = defaultShape,
                dashWidth = 5.dp,
                gapWidth = 5.dp
            )
            .padding(sharedRidePadding)
    ) {
        Column {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The factory creates the ProfilePicture once. The update block runs after
                // creation and on recomposition, so it calls loadImage again with the current name
                // and picture.
                AndroidView(
                    factory = { context -> ProfilePicture(context) },
                    modifier = Modifier.size(32.dp),
                    update = { it.loadImage(nameOfSeeker, pictureOfSeeker) }
                )

                Spacer(Modifier.width(10.dp))

                // Picks the label for the role being searched for. Driver gives the driver string,
                // Passenger gives the plural passengers string, and any other role, such as
                // DriverOrPassenger, gives the combined string.
                val roleString = stringResource(
                    when (role) {
                        Role.Driver -> {
                            R.string.driver
                        }
                        Role.Passenger -> {
                            R.string.passengers_plural
                        }
                        else -> {
                            R.string.driver_or_passenger
                        }
                    }
                )

                // The name fills the first placeholder and the bolded role label fills the second.
                // The spread operator passes the array's elements to the vararg one by one.
                Text(
                    text = annotatedStringResource(
                        id = R.string.person_name_placeholder_is_searching_for_role,
                        values = *arrayOf(
                            nameOfSeeker,
                            roleString.boldify()
                        )
                    ),
                    style = styleBigRegular(textAlign = TextAlign.Start)
                )
            }

            Spacer(Modifier.height(20.dp))

            // Both addresses and times are passed through unchanged. They are already formatted
            // strings, as the preview shows ("um 11:18 Uhr").
            ListAddressView(
                startAddress = startAddress,
                endAddress = endAddress,
                startTime = startTime,
                endTime = endTime
            )

            Spacer(Modifier.height(10.dp))


            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A weighted spacer takes all free width in the row, which pushes the accept
                // button to the right edge.
                Spacer(Modifier.weight(1f))

                ComposeButton(
                    buttonText = stringResource(R.string.accept2),
                    buttonStyle = buttonStyleTransparent(accentColorOrDefault()),
                    onClick = onAcceptClicked
                )
            }
        }
    }
}

@Preview
@Composable
private fun SharedRideTilePreview() {
    // Uses Role.Passenger, so the tile shows the plural passengers label. The empty picture string
    // is passed straight to loadImage.
    SharedRideTile(
        startAddress = "Beispielstadt, Musterweg 1",
        endAddress = "Beispielort, Am Markt 5",
        startTime = "um 11:18 Uhr",
        endTime = "um 12:31 Uhr",
        role = Role.Passenger,
        pictureOfSeeker = "",
        nameOfSeeker = "Big Man",
        onAcceptClicked = {}
    )
}

@Preview
@Composable
private fun AddressStartEndLineIndicatorViewPreview() {
    // Renders AddressStartEndLineIndicatorView on its own so it can be checked in the preview.
    AddressStartEndLineIndicatorView()
}

/**
 * Wraps AcceptSharedRideContentView in a StickyBottomSheet. The caller's modifier goes to the
 * sheet, not to the inner content.
 */
@Composable
fun SharedRideStickyView(
    modifier: Modifier = Modifier,
    roleToChoose: Role,
    onAcceptAsDriver: () -> Unit,
    onAcceptAsPassenger: () -> Unit
) {
    StickyBottomSheet(modifier = modifier) {
        AcceptSharedRideContentView(
            roleToChoose = roleToChoose,
            onAcceptAsDriver = onAcceptAsDriver,
            onAcceptAsPassenger = onAcceptAsPassenger
        )
    }
}

@Composable
fun AcceptSharedRideContentView(
    roleToChoose: Role,
    onAcceptAsDriver: () -> Unit,
    onAcceptAsPassenger: () -> Unit
) {
    Column {
        Spacer(Modifier.height(4.dp))

        // Driver and Passenger each show one full-width button that fires the matching callback.
        // Every other role shows both buttons, driver first, with an 8dp gap between them. Each
        // label fills the same placeholder string with the singular role name.
        when (roleToChoose) {
            Role.Driver -> {
                ComposeButton(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = stringResource(
                        R.string.shared_ride_accept_as_role_placeholder,
                        stringResource(id = R.string.driver)
                    ),
                    onClick = onAcceptAsDriver
                )
            }
            Role.Passenger -> {
                ComposeButton(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = stringResource(
                        R.string.shared_ride_accept_as_role_placeholder,
                        stringResource(id = R.string.passenger)
                    ),
                    onClick = onAcceptAsPassenger
                )
            }
            else -> {
                ComposeButton(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = stringResource(
                        R.string.shared_ride_accept_as_role_placeholder,
                        stringResource(id = R.string.driver)
                    ),
                    onClick = onAcceptAsDriver
                )
                Spacer(Modifier.height(8.dp))
                ComposeButton(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = stringResource(
                        R.string.shared_ride_accept_as_role_placeholder,
                        stringResource(id = R.string.passenger)
                    ),
                    onClick = onAcceptAsPassenger
                )
            }
        }
    }
}

/**
 * Stacks all three branches of the role switch, so the single-button and two-button layouts can be
 * compared side by side.
 */
@Preview
@Composable
private fun AcceptSharedRideContentViewPreview() {
    Column {
        AcceptSharedRideContentView(
            roleToChoose = Role.Driver,
            onAcceptAsDriver = {},
            onAcceptAsPassenger = {}
        )
        AcceptSharedRideContentView(
            roleToChoose = Role.Passenger,
            onAcceptAsDriver = {},
            onAcceptAsPassenger = {}
        )
        AcceptSharedRideContentView(
            roleToChoose = Role.DriverOrPassenger,
            onAcceptAsDriver = {},
            onAcceptAsPassenger = {}
        )
    }
}


/**
 * A plain menu with one tappable row per role. Each row calls only its own callback, and nothing
 * else depends on which role the ride asks for.
 */
@Composable
fun AcceptSharedMenu(
    modifier: Modifier = Modifier,
    onAcceptAsDriver: () -> Unit,
    onAcceptAsPassenger: () -> Unit
) {
    Column {
        // The caller's modifier is applied to each row, not to the Column. Any padding or size it
        // carries therefore appears twice. Because of the `then` order, it comes before the fixed
        // row size and the click handling.
        Row(
            modifier = modifier.then(
                rowSizeModifier.clickableWithoutTheme(onClick = onAcceptAsDriver)
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The content description matches the row's visible label, so accessibility services
            // read the same text that is shown.
            Image(
                painter = painterResource(id = R.drawable.icon_driver),
                contentDescription = stringResource(
                    R.string.shared_ride_accept_as_role_placeholder,
                    stringResource(id = R.string.driver)
                )
            )

            Spacer(Modifier.width(12.dp))

            Text(
                text = stringResource(
                    R.string.shared_ride_accept_as_role_placeholder,
                    stringResource(id = R.string.driver)
                ),
                style = styleMediumRegular()
            )
        }
        
        // Mirrors the driver row, with the passenger icon and label and the onAcceptAsPassenger
        // callback.
        Row(
            modifier = modifier.then(
                rowSizeModifier.clickableWithoutTheme(onClick = onAcceptAsPassenger)
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_passenger),
                contentDescription = stringResource(
                    R.string.shared_ride_accept_as_role_placeholder,
                    stringResource(id = R.string.passenger)
                )
            )

            Spacer(Modifier.width(12.dp))

            Text(
                text = stringResource(
                    R.string.shared_ride_accept_as_role_placeholder,
                    stringResource(id = R.string.passenger)
                ),
                style = styleMediumRegular()
            )
        }
    }
}
