/*
 * Shows one ride search result in detail and provides a generic confirm dialog.
 * RideSearchMatchDetailsView lays a scrolling column (person info, trip duration, departure and
 * arrival tiles) under a sticky accept bar pinned to the bottom of a full-size Box, and forwards
 * every action to the caller's lambdas unchanged. ConfirmDialog wraps a Material 3 AlertDialog.
 */
package com.elviren.ridesearch.searchresults

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.usecase.ridesearch.DetailedRideSearchResult
import com.elviren.baseui.views.compose.ArrivalTile
import com.elviren.baseui.views.compose.DepartureTile
import com.elviren.baseui.views.compose.Header
import com.elviren.baseui.views.compose.SharedRideStickyView
import com.elviren.baseui.views.compose.clickableWithoutTheme

/**
 * A ride search result in detail: the person offering or seeking it (tap opens the profile
 * sheet), its duration, departure and arrival (each can start turn-by-turn navigation) and the
 * buttons accepting it as driver or passenger.
 */
@Composable
internal fun RideSearchMatchDetailsView(
    result: DetailedRideSearchResult,
    onNavigateToStart: (Location) -> Unit,
    onNavigateToEnd: (Location) -> Unit,
    onAcceptAsDriver: () -> Unit,
    onAcceptAsPassenger: () -> Unit,
    onPersonImageClicked: () -> Unit,
) {
    // The Box lets the sticky view overlay the scrolling column instead of sitting below it.
    Box(modifier = Modifier.fillMaxSize()) {
        // Padding comes after verticalScroll, so it pads the scrolled content, not the viewport.
        Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
            val person = result.personDetails.person
            // The whole user info row is clickable and calls onPersonImageClicked, not only the
            // picture.
            SearchResultDetailsUserInfoView(
                modifier = Modifier.clickableWithoutTheme(onClick = onPersonImageClicked),
                personName = person.name.fullName,
                personPictureUrl = person.profilePictureUrl,
            )
            Spacer(modifier = Modifier.height(16.dp))
            Header(duration = result.tripDuration)
            Spacer(modifier = Modifier.height(16.dp))
            // The 120dp bottom padding lets the last tile scroll clear of the sticky view drawn
            // over it.
            Column(modifier = Modifier.padding(bottom = 120.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // Each tile hands its Location to its own navigate callback, so start and end can
                // be routed differently.
                DepartureTile(item = result.start, onNavigateClicked = onNavigateToStart)
                ArrivalTile(item = result.end, onNavigateClicked = onNavigateToEnd)
            }
        }
        // Aligned to the Box's bottom centre, it stays fixed while the column scrolls beneath it.
        SharedRideStickyView(
            modifier = Modifier.align(Alignment.BottomCenter),
            roleToChoose = result.role,
            onAcceptAsDriver = onAcceptAsDriver,
            onAcceptAsPassenger = onAcceptAsPassenger,
        )
    }
}

/** A confirmation dialog with a title, a text, an optional icon and confirm and dismiss buttons. */
@Composable
internal fun ConfirmDialog(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    dialogTitle: String,
    dialogText: String,
    icon: ImageVector?,
    confirmButtonText: String,
    dismissButtonText: String,
) {
    // A null icon passes a null slot, so no icon is drawn; an outside tap or back press and the
    // dismiss button all call onDismissRequest.
    AlertDialog(
        icon = icon?.let { { Icon(it, contentDescription = null) } },
        title = { Text(text = dialogTitle) },
        text = { Text(text = dialogText) },
        onDismissRequest = onDismissRequest,
        confirmButton = { TextButton(onClick = onConfirmation) { Text(confirmButtonText) } },
        dismissButton = { TextButton(onClick = onDismissRequest) { Text(dismissButtonText) } },
    )
}
