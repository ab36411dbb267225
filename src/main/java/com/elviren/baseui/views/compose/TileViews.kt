/*
 * Renders the departure, arrival and waypoint stops of a route as header-titled tiles by wrapping
 * a padded column in TileWithHeader. Each tile lays out one top-aligned row: a leading time view,
 * or for waypoints a blank spacer, then an address column with a navigable title, a subtitle and,
 * for start and end points, an optional comment chip. Tapping navigation hands a Location to the
 * caller's onNavigateClicked, so the tiles keep no state of their own. Shared private padding
 * values keep spacing consistent across tiles, and the private previews render each tile with
 * fixed sample items.
 */
package com.elviren.baseui.views.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elviren.baseui.R
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.usecase.alternatives.IntentStartEnd
import com.elviren.basedomain.usecase.alternatives.IntentWaypoint

/**
 * Fills the leading slot of WaypointTile's row, where the other tiles place TimeView followed by
 * the 16dp timePadding.
 */
private val missingTimeElementPadding = 73.dp
/**
 * Moves TimeView down 1.5dp within the top-aligned row; both time-bearing tiles apply it.
 */
private val pixelPerfectTimeAdjustmentPadding = 1.5.dp
private val timePadding = 16.dp
private val sidePadding = 16.dp
/**
 * Used as top padding under the header, while the bottom padding uses sidePadding instead.
 */
private val verticalPadding = 8.dp
private val verticalSmallPadding = 4.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DepartureTile(
    item: IntentStartEnd,
    onNavigateClicked: (location: Location) -> Unit
) {
    // The header text comes from a string resource, so it follows the app's locale.
    TileWithHeader(header = { Text(stringResource(R.string.departure)) }) {
        // With 8dp at the top and 16dp at the bottom, the content sits closer to the header than
        // to the tile's lower edge.
        Column(
            modifier = Modifier.padding(
                start = sidePadding,
                top = verticalPadding,
                end = sidePadding,
                bottom = sidePadding
            )
        ) {
            // Top alignment pins the time to the first line even when the address column grows
            // taller through the subtitle or chip.
            Row(
                verticalAlignment = Alignment.Top
            ) {
                TimeView(
                    modifier = Modifier.padding(top = pixelPerfectTimeAdjustmentPadding),
                    time = item.time,
                    pointType = PointType.Start
                )
                Spacer(modifier = Modifier.width(timePadding))
                Column() {
                    // The tile's callback receives whatever Location the title view passes in, and
                    // item.location is supplied so that view has one to pass.
                    AddressTitleViewWithNavigation(
                        address = item.title,
                        location = item.location,
                        onNavigateClicked = { onNavigateClicked(it) }
                    )
                    Spacer(modifier = Modifier.height(verticalSmallPadding))
                    LocationView(location = item.subtitle)
                    Spacer(modifier = Modifier.height(verticalSmallPadding))
                    // The chip appears only for a non-empty comment, so no empty chip is drawn.
                    if (item.comment != "") StyledChipColored(text = item.comment)
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ArrivalTile(
    item: IntentStartEnd,
    onNavigateClicked: (location: Location) -> Unit
) {
    // Matches DepartureTile except for the header resource and PointType.End.
    TileWithHeader(header = { Text(stringResource(R.string.arrival)) }) {
        Column(
            modifier = Modifier.padding(
                start = sidePadding,
                top = verticalPadding,
                end = sidePadding,
                bottom = sidePadding
            )
        ) {
            Row(
                verticalAlignment = Alignment.Top
            ) {
                TimeView(
                    modifier = Modifier.padding(top = pixelPerfectTimeAdjustmentPadding),
                    time = item.time,
                    pointType = PointType.End
                )
                Spacer(modifier = Modifier.width(timePadding))
                Column {
                    AddressTitleViewWithNavigation(
                        address = item.title,
                        location = item.location,
                        onNavigateClicked = { onNavigateClicked(it) }
                    )
                    Spacer(modifier = Modifier.height(verticalSmallPadding))
                    LocationView(location = item.subtitle)
                    Spacer(modifier = Modifier.height(verticalSmallPadding))
                    if (item.comment != "") StyledChipColored(text = item.comment)
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WaypointTile(
    item: IntentWaypoint,
    onNavigateClicked: (location: Location) -> Unit
){
    // Unlike the other headers, this one appends a colon to the resource text.
    TileWithHeader(header = { Text(stringResource(R.string.waypoint) + ":") }) {
        Column(
            modifier = Modifier.padding(
                start = sidePadding,
                top = verticalPadding,
                end = sidePadding,
                bottom = sidePadding
            )
        ) {
            Row(
                verticalAlignment = Alignment.Top
            ) {
                Spacer(modifier = Modifier.width(missingTimeElementPadding))
                // This column has no comment chip, because IntentWaypoint carries no comment.
                Column() {
                    AddressTitleViewWithNavigation(
                        address = item.title,
                        location = item.location,
                        onNavigateClicked = { onNavigateClicked(it) }
                    )
                    Spacer(modifier = Modifier.height(verticalSmallPadding))
                    LocationView(location = item.subtitle)
                    Spacer(modifier = Modifier.height(verticalSmallPadding))
                }
            }
            // The extra spacer adds to the column's 16dp bottom padding, giving 16 + 16 = 32dp
            // below the subtitle area.
            Spacer(modifier = Modifier.height(sidePadding))
        }
    }
}

@SchwarzPreviews
@Composable
private fun DeparturePreview() {
    // The non-empty third argument makes this preview show the comment chip.
    DepartureTile(
        item = IntentStartEnd(
            "Sample Tower",
            "12345 Sample Street",
            "Eingang",
            Location(1.2, 6.2),
            "11:63"
        ),
        onNavigateClicked = { }
    )
}

@SchwarzPreviews
@Composable
private fun ArrivalPreview() {
    // An empty comment here shows the branch where no chip is drawn.
    ArrivalTile(
        item = IntentStartEnd(
            "Sample Tower 1",
            "12345 Sample Street 6",
            "",
            Location(1.2, 6.2),
            "11:63"
        ),
        onNavigateClicked = { }
    )
}

@SchwarzPreviews
@Composable
private fun WaypointTilePreview() {
    // IntentWaypoint is built from a title, subtitle and location only, with no time.
    WaypointTile(
        item = IntentWaypoint(
            "Sample Tower",
            "12345 Sample Street",
            Location(1.2, 6.2)
        ),
        onNavigateClicked = { }
    )
}
