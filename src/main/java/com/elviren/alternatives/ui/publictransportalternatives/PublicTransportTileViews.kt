/*
 * Renders one leg of a public transport route as a tile. Its header shows an icon and a label that
 * headerIcon and headerText pick from the leg kind and, for vehicles, from the transport type. The
 * body puts a departure row from BodyTop above an arrival row. Both rows are marked by the leg's
 * position, so the first leg starts the timeline and the last leg ends it. Walking legs add
 * walking distance and a navigate action on the arrival address. Vehicle legs add a badge built
 * from the line name and headsign. Callers pass each leg with its index and the route's last
 * index.
 */
package com.elviren.alternatives.ui.publictransportalternatives

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elviren.base_ui.R
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.usecase.alternatives.PublicTransportType
import com.elviren.basedomain.usecase.alternatives.PublicTransportWaypoint
import com.elviren.baseui.views.compose.AddressTitleView
import com.elviren.baseui.views.compose.AddressTitleViewWithNavigation
import com.elviren.baseui.views.compose.LocationView
import com.elviren.baseui.views.compose.PointType
import com.elviren.baseui.views.compose.StyledBadge
import com.elviren.baseui.views.compose.TileHeader
import com.elviren.baseui.views.compose.TileWithHeader
import com.elviren.baseui.views.compose.TimeView
import com.elviren.baseui.views.compose.WalkingDistanceMinutesView

/**
 * Shared spacing: 16dp sets the tile's sides, its bottom edge and the gap between the time and
 * address columns, while the smaller values space the lines inside the departure block.
 */
private val sidePadding = 16.dp
private val verticalPadding = 8.dp
private val verticalSmallPadding = 4.dp
private val verticalSmallPadding2 = 5.dp

/**
 * The caller takes index and lastIndex from the same ordered list of legs; a route with one leg
 * uses 0 for both, so its departure is marked Start and its arrival End.
 */
@Composable
fun PublicTransportTile(
    item: PublicTransportWaypoint.TransportWaypoint,
    index: Int,
    lastIndex: Int,
    onNavigateClicked: ((Location) -> Unit),
) {
    TileWithHeader(header = {
        TileHeader(
            icon = headerIcon(item),
            text = stringResource(headerText(item)),
            backgroundColor = R.color.grey6,
        )
    }, body = {
        Column(
            modifier = Modifier
                .padding(
                    start = sidePadding,
                    top = verticalPadding,
                    end = sidePadding,
                    bottom = sidePadding
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Departure details come first; BodyTop needs only the index because it checks only
            // for the first leg.
            BodyTop(
                index = index,
                waypoint = item,
            )
            Spacer(modifier = Modifier.height(sidePadding))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TimeView(
                    time = item.arrivalTime,
                    pointType = when (index) {
                        lastIndex -> PointType.End
                        else -> PointType.Intermediate
                    }
                )
                Spacer(modifier = Modifier.width(sidePadding))

                // Only walking legs get a navigation action, which passes the leg's arrival
                // location up through onNavigateClicked; any other waypoint kind leaves this row
                // with just its time.
                when (item) {
                    is PublicTransportWaypoint.TransportWaypoint.Pedestrian -> AddressTitleViewWithNavigation(
                        address = item.arrivalAddress,
                        location = item.arrivalLocation,
                        onNavigateClicked = { onNavigateClicked(it) }
                    )
                    is PublicTransportWaypoint.TransportWaypoint.Vehicle -> AddressTitleView(
                        address = item.arrivalAddress
                    )
                    else -> {

                    }
                }
            }
        }
    })
}


/**
 * Departure row: the time sits on the left, then a column stacks the leg name, the departure
 * address and a detail that depends on the leg kind.
 */
@Composable
private fun BodyTop(
    index: Int,
    waypoint: PublicTransportWaypoint.TransportWaypoint
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Index 0 is marked Start; every later leg is Intermediate here, even the last one, whose
        // end is marked on its arrival row instead.
        TimeView(
            time = waypoint.departureTime,
            pointType = if (index == 0) PointType.Start else PointType.Intermediate
        )
        Spacer(modifier = Modifier.width(sidePadding))
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AddressTitleView(
                address = waypoint.name
            )
            Spacer(modifier = Modifier.height(verticalSmallPadding))

            LocationView(location = waypoint.departureAddress)

            Spacer(modifier = Modifier.height(verticalSmallPadding))

            when (waypoint) {
                is PublicTransportWaypoint.TransportWaypoint.Pedestrian -> WalkingDistanceMinutesView(
                    distance = waypoint.distance,
                    minutes = waypoint.walkingTimeMinutes
                )
                is PublicTransportWaypoint.TransportWaypoint.Vehicle -> {
                    // The extra 5dp sits above the badge only, so vehicle legs get more space
                    // before their detail line than walking legs do.
                    Spacer(modifier = Modifier.height(verticalSmallPadding2))
                    // The string resource fills its placeholders with transportName and then
                    // headSign, in that order.
                    StyledBadge(
                        text = stringResource(
                            R.string.transport_name_to_headsign_placeholders,
                            waypoint.transportName,
                            waypoint.headSign
                        )
                    )
                }
                else -> {

                }
            }

        }
    }
}


/**
 * Every Bus subtype gets the bus icon; any other vehicle type, trains included, falls back to the
 * tram icon.
 */
fun headerIcon(item: PublicTransportWaypoint.TransportWaypoint) = when (item) {
    is PublicTransportWaypoint.TransportWaypoint.Pedestrian -> R.drawable.icon_walking
    is PublicTransportWaypoint.TransportWaypoint.Vehicle -> when (item.type) {
        is PublicTransportType.Bus -> R.drawable.icon_bus
        else -> R.drawable.icon_tram
    }
}

/**
 * Returns a string resource id rather than text, and PublicTransportTile resolves it with
 * stringResource. Each listed bus and train subtype maps to its own label. A vehicle type outside
 * the listed ones reaches error(), which throws IllegalStateException while the header is being
 * composed.
 */
fun headerText(item: PublicTransportWaypoint.TransportWaypoint) = when (item) {
    is PublicTransportWaypoint.TransportWaypoint.Pedestrian ->
        R.string.pedestrian_way

    is PublicTransportWaypoint.TransportWaypoint.Vehicle -> when (item.type) {
        PublicTransportType.Bus.BusRapid ->
            R.string.public_transport_alternatives_section_type_busRapid
        PublicTransportType.Bus.NormalBus ->
            R.string.public_transport_alternatives_section_type_bus

        PublicTransportType.Bus.PrivateBus ->
            R.string.public_transport_alternatives_section_type_privateBus

        PublicTransportType.Train.CityTrain ->
            R.string.public_transport_alternatives_section_type_cityTrain

        PublicTransportType.Train.Lightrail ->
            R.string.public_transport_alternatives_section_type_lightRail

        PublicTransportType.Train.HighSpeedTrain ->
            R.string.public_transport_alternatives_section_type_highSpeedTrain

        PublicTransportType.Train.IntercityTrain ->
            R.string.public_transport_alternatives_section_type_intercityTrain

        PublicTransportType.Train.InterregionalTrain ->
            R.string.public_transport_alternatives_section_type_interRegionalTrain

        PublicTransportType.Train.Monorail ->
            R.string.public_transport_alternatives_section_type_monorail

        PublicTransportType.Train.RegionalTrain ->
            R.string.public_transport_alternatives_section_type_regionalTrain

        PublicTransportType.Train.Subway ->
            R.string.public_transport_alternatives_section_type_subway

        else -> error("Pedestrian option already covered, this should not occur")
    }
}
