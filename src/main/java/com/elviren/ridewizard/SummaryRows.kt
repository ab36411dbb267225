/*
 * Composables for the ride summary screen. SummaryRows lays out the return leg: a start address
 * row, an end address row, then its stopovers, with a fixed spacer after each address row.
 * AdditionalInfoRows adds optional rows for detour, business trip, cost sharing, ladies-only and
 * automatic matching. Each of these rows depends on a plain flag or on a State read during
 * composition, so changing one of those States recomposes the list.
 */
package com.elviren.ridewizard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elviren.basedomain.usecase.ridewizard.RideWizard
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleMediumRegular
import androidx.compose.runtime.State

internal class SummaryRows(
  private val rideWizard: RideWizard,
) {
  @Composable
  operator fun invoke() {
    // Each right-hand slot builds a new content wrapper on every recomposition and invokes it at
    // once.
    SummaryRow(left = StartPointLabel, right = { ReturnStartPointContent(rideWizard)() })
    Spacer(Modifier.height(midPadding))
    SummaryRow(left = { Text(stringResource(R.string.end), style = styleMediumRegular()) }, right = { ReturnEndPointContent(rideWizard)() })
    Spacer(Modifier.height(midPadding))
    LegPartView(rideWizard.returnStopovers, rideWizard.role, rideWizard.returnRideType)
  }
}

class AdditionalInfoRows(
    val isNotPassenger: Boolean,
    val isDriver: Boolean,
    val rideWizard: RideWizard,
    val isBusinessTripVisible: State<Boolean>,
    val isCostSharingVisible: State<Boolean>,
    val isLadiesOnlyVisible: State<Boolean>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        // Detour
        if (isNotPassenger) {

            SummaryRow(
                left = DetourLabel,
                right = { RideWizardDetourText(rideWizard)() }
            )

            Spacer(modifier = Modifier.height(midPadding))
        }

        // Business trip
        if (isBusinessTripVisible.value) {

            SummaryRow(
                left = BusinessTripLabel,
                right = { BusinessTripRow(rideWizard)() }
            )

            Spacer(modifier = Modifier.height(midPadding))
        }

        // Cost sharing
        if (isCostSharingVisible.value) {

            SummaryRow(
                left = CostSharingLabel,
                right = { CostSharingRow(rideWizard)() }
            )

            // For example, with ladies-only hidden and isNotPassenger false, the cost sharing row
            // gets no spacer below it.
            if (isLadiesOnlyVisible.value || isNotPassenger) {
                Spacer(modifier = Modifier.height(midPadding))
            }
        }

        // Ladies-only
        if (isLadiesOnlyVisible.value) {

            SummaryRow(
                left = LadiesOnlyLabel,
                right = { LadiesOnlyRow(rideWizard)() }
            )

            // When the driver row is absent, ladies-only ends the list and gets no gap below it.
            if (isDriver) {
                Spacer(modifier = Modifier.height(midPadding))
            }
        }

        // Automatic ride matching
        if (isDriver) {

            SummaryRow(
                left = AutoMatchingLabel,
                right = { AutoMatchingRow(rideWizard)() }
            )
        }
    }
}
