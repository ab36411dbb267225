package com.elviren.alternatives.ui.twogoalternatives

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.usecase.alternatives.DetailedTwogoAlternativeResponse
import com.elviren.baseui.views.compose.ArrivalTile
import com.elviren.baseui.views.compose.DepartureTile
import com.elviren.baseui.views.compose.Header
import com.elviren.baseui.views.compose.WaypointTile

/**
 * The details of an alternative ride: its duration, departure, stops and arrival (each can start
 * turn-by-turn navigation) above the sheet that accepts it in the offered role.
 */
@Composable
internal fun TwogoAlternativeDetailsContent(
    details: DetailedTwogoAlternativeResponse,
    onNavigateToLocation: (Location) -> Unit,
    onAcceptAlternative: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            Spacer(modifier = Modifier.height(sidePadding))
            Header(modifier = Modifier.padding(start = sidePadding), duration = details.tripDuration)
            Spacer(modifier = Modifier.height(sidePadding))
            Column(
                modifier = Modifier.padding(start = sidePadding, end = sidePadding, bottom = sidePadding),
                verticalArrangement = Arrangement.spacedBy(itemPadding),
            ) {
                DepartureTile(item = details.start, onNavigateClicked = onNavigateToLocation)
                details.waypoints.forEach { WaypointTile(item = it, onNavigateClicked = onNavigateToLocation) }
                ArrivalTile(item = details.end, onNavigateClicked = onNavigateToLocation)
            }
        }
        AlternativeStickyView(
            modifier = Modifier.align(Alignment.BottomCenter),
            isDriver = details.role is Role.Driver,
            changes = details.changes,
            onAcceptAlternativeClicked = onAcceptAlternative,
        )
    }
}
