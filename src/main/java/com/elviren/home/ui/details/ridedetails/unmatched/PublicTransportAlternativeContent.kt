/*
 * Renders one public transport alternative as a clickable row showing its transports, duration and
 * transfers, and reports the alternative's id to the owning fragment's unmatched ride view model
 * when tapped.
 */
package com.elviren.home.ui.details.ridedetails.unmatched

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elviren.basedomain.usecase.alternatives.PublicTransportAlternativeWithInfo
import com.elviren.baseui.views.compose.clickableWithoutTheme

internal class PublicTransportAlternativeContent(
    private val fragment: UnmatchedRideFragment,
) {
    @Composable
    operator fun invoke(alternative: PublicTransportAlternativeWithInfo) = PublicTransportAlternative(
        modifier = Modifier
            .clickableWithoutTheme {
                // The view model is read inside the click lambda, so it is looked up only when the
                // row is tapped.
                fragment.unmatchedRideViewModel.onPublicTransportAlternativeClicked(alternative.id)
            }
            .then(paddingModifier),
        transports = alternative.transports,
        durationHours = alternative.durationHours,
        durationMins = alternative.durationMins,
        transfers = alternative.transfers,
    )
}
