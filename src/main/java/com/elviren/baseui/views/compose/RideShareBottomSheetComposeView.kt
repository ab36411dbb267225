/*
 * Builds bottom-sheet content for sharing one ride or an outwards-and-return pair, either as
 * formatted link text or with followers. RideShareView keeps two remembered values: whether a trip
 * has been picked, and which one. On every recomposition it derives both the link text and the
 * followers result from them. A round trip first shows three trip rows; a click stores the choice
 * and sets the flag, and the next recomposition swaps in ShareWithChooser, whose two rows report
 * the result through onShareClicked. A single ride skips straight to the chooser, and every row
 * goes through RowSheetItem for shared sizing and click handling.
 */
package com.elviren.baseui.views.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowForward
import androidx.compose.material.icons.outlined.Circle
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Group
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elviren.base_ui.R
import com.elviren.basedomain.model.core.Role
import com.elviren.logging.AppLogger

private val rowHeight = 48.dp
/**
 * Shared by every sheet row so each is the same fixed height and spans the full width; built once
 * at file level instead of on each recomposition.
 */
private val rowSizeModifier = Modifier
    .height(rowHeight)
    .fillMaxWidth()

/**
 * Gap placed between stacked rows, both in the trip-choice column and in the chooser column.
 */
private val separatorHeight = 4.dp

/**
 * Lays out one tappable row: icon, a 12dp gap, then text, all centred vertically. The caller's
 * modifier comes first via then, so it applies outside the fixed size. The padding is added after
 * the click modifier, so the padded edges are still part of the clickable area.
 */
@Composable
fun RowSheetItem(
    modifier: Modifier = Modifier,
    text: @Composable () -> Unit,
    icon: @Composable () -> Unit,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier.then(rowSizeModifier.clickableWithoutTheme { onClick() }.padding(horizontal = 16.dp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        icon()
        Spacer(modifier = Modifier.width(12.dp))
        text()
    }
}

/**
 * Lets the user pick what to share and how, and reports the final choice through onShareClicked.
 * shareType decides whether a leg must be chosen first. The remembered selection then picks which
 * ShareData feeds the text and the ride ids.
 */
@Composable
fun RideShareView(shareType: AvailableShareTypes, onShareClicked: (ShareSelectionResult) -> Unit) {
    // Set to true by the first trip-row click and never set back to false in this function, so
    // once the chooser shows, the trip rows stay hidden while this state is remembered.
    var isShareSelected by remember { mutableStateOf(false) }
    // Stays None for a Single share type, whose branches never read it; for a round trip it is
    // written in the same click as isShareSelected.
    var selection by remember { mutableStateOf<ShareSelection>(ShareSelection.None) }

    // Built during composition because stringResource is itself composable and cannot be called
    // from the click lambdas below. It is rebuilt whenever selection changes, so the chooser's
    // link callback gets the text for the leg that was picked.
    val shareText = when (shareType) {
        is AvailableShareTypes.OutwardsAndReturnIntent -> {
            val outwards = shareType.shareDataOutwards
            val returnTrip = shareType.shareDataReturn
            when (selection) {
                // The whole-trip template takes nine arguments: the outwards sought role, then
                // date, start, end and link for the outwards leg, then the same four for the
                // return leg.
                ShareSelection.Both -> stringResource(
                    id = R.string.share_link_whole_trip_template,
                    outwards.soughtRole.roleToComposeStringResource(),
                    outwards.date,
                    outwards.startAddress,
                    outwards.endAddress,
                    outwards.link,
                    returnTrip.date,
                    returnTrip.startAddress,
                    returnTrip.endAddress,
                    returnTrip.link
                )

                ShareSelection.Outwards -> stringResource(
                    id = R.string.share_link_single_trip_template,
                    outwards.soughtRole.roleToComposeStringResource(),
                    outwards.date,
                    outwards.startAddress,
                    outwards.endAddress,
                    outwards.link,
                )

                // Takes the sought role from the return leg rather than the outwards one, so each
                // single-leg text describes only its own ride.
                ShareSelection.Return -> stringResource(
                    id = R.string.share_link_single_trip_template,
                    returnTrip.soughtRole.roleToComposeStringResource(),
                    returnTrip.date,
                    returnTrip.startAddress,
                    returnTrip.endAddress,
                    returnTrip.link
                )

                // None is the state before any trip row is clicked. Text is still needed then,
                // because this block runs on every recomposition, so it falls back to the outwards
                // leg and only logs.
                ShareSelection.None -> {
                    AppLogger.d("Attempted to share a single ride link without a selection, failing silently")

                    stringResource(
                        id = R.string.share_link_single_trip_template,
                        outwards.soughtRole.roleToComposeStringResource(),
                        outwards.date,
                        outwards.startAddress,
                        outwards.endAddress,
                        outwards.link,
                    )
                }
            }
        }

        is AvailableShareTypes.Single -> {
            // A single ride has one ShareData, which fills the single-trip template directly.
            val ride = shareType.shareData
            stringResource(
                id = R.string.share_link_single_trip_template,
                ride.soughtRole.roleToComposeStringResource(),
                ride.date,
                ride.startAddress,
                ride.endAddress,
                ride.link,
            )
        }
    }

    val links = ShareSelectionResult.ShareLink(shareText)

    // Lazy, so the followers result is built only when the followers row is clicked; it reads
    // selection at that moment, not when the delegate is created.
    val shareWithFollowersText by lazy {
        when(shareType) {
            is AvailableShareTypes.OutwardsAndReturnIntent -> when(selection) {
                // Example: after the whole-trip row is clicked, this yields one result carrying
                // both the outwards and the return ride id. Each single-leg choice maps to Single
                // with just that leg's id.
                ShareSelection.Both ->
                    ShareWithFollowersResult.OutwardsAndReturnIntent(
                        outwardsTripId = shareType.shareDataOutwards.rideId,
                        returnTripId = shareType.shareDataReturn.rideId
                    )
                // Mirrors the text fallback above: with no leg chosen, the outwards ride id is
                // used.
                ShareSelection.None -> {
                    AppLogger.d("Attempted to share a single ride without a selection, failing silently")

                    ShareWithFollowersResult.Single(
                        shareType.shareDataOutwards.rideId
                    )
                }
                ShareSelection.Outwards ->
                    ShareWithFollowersResult.Single(
                        shareType.shareDataOutwards.rideId
                    )
                ShareSelection.Return ->
                    ShareWithFollowersResult.Single(
                        shareType.shareDataReturn.rideId
                    )
            }
            is AvailableShareTypes.Single ->
                ShareWithFollowersResult.Single(
                    shareType.shareData.rideId
                )
        }
    }

    // Once a leg is picked, the chooser replaces the trip rows; both callbacks wrap the values
    // derived above for the current selection.
    if (isShareSelected) {
        ShareWithChooser(
            onShareWithFollowers = {
                val shareSelection = ShareSelectionResult.ShareWithFollowers(
                    result = shareWithFollowersText
                )
                onShareClicked(shareSelection)
            },
            onShareLink = {
                onShareClicked(ShareSelectionResult.ShareLink(shareText))
            }
        )
    } else {
        // Before any pick, the content depends on the share type: a round trip needs a leg choice
        // first, while a single ride goes straight to the chooser.
        when (shareType) {
            is AvailableShareTypes.OutwardsAndReturnIntent ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each trip row writes both the flag and the selection in one click. Both are
                    // state writes, so the next recomposition rebuilds shareText for that leg and
                    // shows the chooser.
                    ShareOutwardsTrip(
                        onClick = {
                            isShareSelected = true
                            selection = ShareSelection.Outwards
                        }
                    )
                    Spacer(modifier = Modifier.height(separatorHeight))
                    ShareReturnTrip(
                        onClick = {
                            isShareSelected = true
                            selection = ShareSelection.Return
                        }
                    )
                    Spacer(modifier = Modifier.height(separatorHeight))
                    ShareBoth(
                        onClick = {
                            isShareSelected = true
                            selection = ShareSelection.Both
                        }
                    )
                }

            is AvailableShareTypes.Single -> {
                // Selection stays None on this path, which is harmless because the Single branches
                // above never read it.
                ShareWithChooser(
                    onShareWithFollowers = {
                        val shareSelection = ShareSelectionResult.ShareWithFollowers(
                            result = shareWithFollowersText
                        )
                        onShareClicked(shareSelection)
                    },
                    onShareLink = {
                        onShareClicked(ShareSelectionResult.ShareLink(shareText))
                    }
                )
            }
        }
    }
}

/**
 * Stacks the followers row above the link row with the shared separator; it only forwards clicks
 * and holds no state of its own.
 */
@Composable
private fun ShareWithChooser(
    modifier: Modifier = Modifier,
    onShareWithFollowers: () -> Unit,
    onShareLink: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ShareWithFollowers(onClick = { onShareWithFollowers() })
        Spacer(modifier = Modifier.height(separatorHeight))
        ShareLink(onClick = { onShareLink() })
    }
}

/**
 * Row that starts sharing with followers, marked by the group icon. The icon has a null content
 * description, so accessibility services treat it as decorative and announce only the caption.
 */
@Composable
private fun ShareWithFollowers(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    RowSheetItem(
        modifier = modifier,
        text = {
            TextCaption1(stringResource(id = R.string.bottom_sheet_share_with_follower_button_text))
        },
        icon = {
            Icon(
                modifier = Modifier.padding(start = 8.dp),
                imageVector = Icons.Outlined.Group,
                contentDescription = null
            )
        },
        onClick = onClick
    )
}

/**
 * Row that shares the formatted link text, using the share drawable instead of a vector icon, with
 * a smaller start padding than the followers icon.
 */
@Composable
private fun ShareLink(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    RowSheetItem(
        modifier = modifier,
        text = {
            TextCaption1(stringResource(id = R.string.bottom_sheet_share_link_button_text))
        },
        icon = {
            Image(
                modifier = Modifier.padding(start = 4.dp),
                painter = painterResource(id = R.drawable.ic_share),
                contentDescription = null
            )
        },
        onClick = onClick
    )
}

/**
 * The outwards and return rows use the same caption string, so only the icon order tells them
 * apart: circle then cross here, cross then circle in ShareReturnTrip.
 */
@Composable
private fun ShareOutwardsTrip(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    RowSheetItem(
        modifier = modifier,
        text = {
            TextCaption1(stringResource(id = R.string.bottom_sheet_share_single_trip))
        },
        icon = {
            Row(
                modifier = Modifier.padding(start = 4.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(imageVector = Icons.Outlined.Circle, contentDescription = null)
                Icon(imageVector = Icons.Outlined.Close, contentDescription = null)
            }
        },
        onClick = onClick
    )
}

/**
 * Same caption as the outwards row; the reversed icon pair is the only visual difference.
 */
@Composable
private fun ShareReturnTrip(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    RowSheetItem(
        modifier = modifier,
        text = {
            TextCaption1(stringResource(id = R.string.bottom_sheet_share_single_trip))
        },
        icon = {
            Row(
                modifier = Modifier.padding(start = 4.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(imageVector = Icons.Outlined.Close, contentDescription = null)
                Icon(imageVector = Icons.Outlined.Circle, contentDescription = null)
            }
        },
        onClick = onClick
    )
}

/**
 * The whole-trip row shows circle, arrow, circle, spread evenly across the icon slot.
 */
@Composable
private fun ShareBoth(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    RowSheetItem(
        modifier = modifier,
        text = {
            TextCaption1(stringResource(id = R.string.bottom_sheet_share_whole_trip))
        },
        icon = {
            Row(
                modifier = Modifier.padding(start = 4.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(imageVector = Icons.Outlined.Circle, contentDescription = null)
                Icon(imageVector = Icons.Outlined.ArrowForward, contentDescription = null)
                Icon(imageVector = Icons.Outlined.Circle, contentDescription = null)
            }
        },
        onClick = onClick
    )
}

/**
 * Previews render in the German locale with blank ride data. This one passes a round-trip type, so
 * it opens on the three trip rows.
 */
@Preview(locale = "de")
@Composable
private fun RideShareViewPreviewBoth() {
    RideShareView(
        shareType = AvailableShareTypes.OutwardsAndReturnIntent(
            ShareData(
                date = "",
                startAddress = "",
                endAddress = "",
                soughtRole = Role.DriverOrPassenger,
                link = "",
                rideId = ""
            ),
            shareDataReturn = ShareData(
                date = "",
                startAddress = "",
                endAddress = "",
                soughtRole = Role.DriverOrPassenger,
                link = "",
                rideId = ""
            )
        )
    ) { }
}

/**
 * Passes a Single type, so the sheet opens directly on the chooser.
 */
@Preview(locale = "de")
@Composable
private fun RideShareViewPreviewOutwards() {
    RideShareView(
        shareType = AvailableShareTypes.Single(
            ShareData(
                date = "",
                startAddress = "",
                endAddress = "",
                soughtRole = Role.DriverOrPassenger,
                link = "",
                rideId = ""
            )
        )
    ) { }
}

/**
 * Renders the same Single input as the previous preview, so it also opens on the chooser.
 */
@Preview(locale = "de")
@Composable
private fun RideShareViewPreviewReturn() {
    RideShareView(
        shareType = AvailableShareTypes.Single(
            ShareData(
                date = "",
                startAddress = "",
                endAddress = "",
                soughtRole = Role.DriverOrPassenger,
                link = "",
                rideId = ""
            )
        )
    ) { }
}

/**
 * Shows the chooser on its own, with no-op callbacks.
 */
@Preview(locale = "de")
@Composable
private fun RideWithChooserPreview() {
    ShareWithChooser(
        onShareWithFollowers = {},
        onShareLink = {}
    )
}
