package com.elviren.alternatives.ui.publictransportalternatives

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.usecase.alternatives.DetailedPublicTransportAlternativeResult
import com.elviren.basedomain.usecase.alternatives.PublicTransportWaypoint
import com.elviren.baseui.views.compose.Header

/**
 * A public transport alternative: its map, its total duration, then each leg (walk or vehicle,
 * each can start turn-by-turn navigation) with the transfer times between them.
 */
@Composable
internal fun DetailsContent(
    result: DetailedPublicTransportAlternativeResult,
    mapView: @Composable () -> Unit,
    onNavigateToLocationClicked: (Location) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        mapView()
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Header(duration = result.tripDuration)
            result.list.forEachIndexed { index, waypoint ->
                when (waypoint) {
                    is PublicTransportWaypoint.TransportWaypoint -> PublicTransportTile(
                        item = waypoint,
                        index = index,
                        lastIndex = result.list.lastIndex,
                        onNavigateClicked = onNavigateToLocationClicked,
                    )
                    is PublicTransportWaypoint.TransferTime -> Header(duration = waypoint.time)
                }
            }
        }
    }
}
