/*
 * Lays out search-result rows in Compose. PointOfInterestEntryView draws one clickable row with an
 * icon beside a text column, and picks a name-plus-address layout or an address-only layout
 * depending on whether the address has a poiName. A preview stacks two such rows.
 */
package com.elviren.baseui.common.searchnew

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.basedomain.model.core.StreetAddress

@Composable
fun MultiRouteEntryView(
    modifier: Modifier = Modifier,
    stops: List<RoutingStop>,
) {
}

/**
 * Displays a single Point of Interest with an icon, address and optional name.
 */
@Composable
fun PointOfInterestEntryView(
    modifier: Modifier = Modifier,
    address: StreetAddress,
    icon: Painter,
    onClick: () -> Unit,
) {
    // Clickable comes before the caller's modifier, so any padding or size the caller adds falls
    // inside the touch area.
    val pointOfInterestModifier = Modifier.clickable {
        onClick()
    }.then(modifier)

    Row(
        modifier = pointOfInterestModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding of 12dp around a 24dp icon gives a 48dp square, centered vertically against the
        // text column.
        Image(
            modifier = Modifier
                .padding(12.dp)
                .size(24.dp),
            painter = icon,
            contentDescription = ""
        )

        Column {
            // A non-null poiName shows as a large line above the address in small type. A null one
            // leaves only the small address line, so the address keeps the same style in both
            // branches.
            address.poiName?.let { poiName ->
                Text(text = poiName, style = MaterialTheme.typography.displayLarge)
                Text(text = address.toString(), style = MaterialTheme.typography.displaySmall)
            } ?: run {
                Text(text = address.toString(), style = MaterialTheme.typography.displaySmall)
            }
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
@Composable
private fun PointOfInterestEntryViewPreview() {


    Column(
        Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The two preview entries differ only in the last constructor argument, so both text
        // layouts can be compared side by side.
        PointOfInterestEntryView(
            address = StreetAddress(
                "",
                "Bigstreet",
                "1252",
                "Berlin",
                "Germany",
                "62",
                "",
            ),
            icon = painterResource(R.drawable.icon_heart),
        ) {

        }

        PointOfInterestEntryView(
            address = StreetAddress(
                "",
                "Bigstreet",
                "1252",
                "Berlin",
                "Germany",
                "62",
                "Allianz Arena"
            ),
            icon = painterResource(R.drawable.icon_heart),
        ) {

        }
    }
}
