package com.elviren.ridewizard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.elviren.basedomain.usecase.ridewizard.RideWizard

/**
 * Rows appear in fixed order: detour, business trip, cost sharing, ladies-only, auto matching.
 */
class SummaryRows(
    val isNotPassenger: Boolean,
    val isDriver: Boolean,
    val rideWizard: RideWizard,
    val isBusinessTripVisible: State<Boolean>,
    val isCostSharingVisible: State<Boolean>,
    val isLadiesOnlyVisible: State<Boolean>
) : @Composable () -> Unit {

    /**
     * Reading the State values here recomposes this block when visibility changes.
     */
    @Composable
    override fun invoke() {

        // Detour
        if (isNotPassenger) {

            SummaryRow(
                headline = detourHeadline,
                rowText = RideWizardDetourText(rideWizard)
            )

            Spacer(modifier = Modifier.height(midPadding))
        }

        // Business trip
        if (isBusinessTripVisible.value) {

            SummaryRow(
                headline = businessTripHeadline,
                rowText = BusinessTripRow(rideWizard)
            )

            Spacer(modifier = Modifier.height(midPadding))
        }

        // Cost sharing
        if (isCostSharingVisible.value) {

            SummaryRow(
                headline = costSharingHeadline,
                rowText = CostSharingRow(rideWizard)
            )

            // Unlike the business-trip row, the gap below this row depends on other flags.
            if (isLadiesOnlyVisible.value || isNotPassenger) {
                Spacer(modifier = Modifier.height(midPadding))
            }
        }

        // Ladies-only
        if (isLadiesOnlyVisible.value) {

            SummaryRow(
                headline = ladiesOnlyHeadline,
                rowText = LadiesOnlyRow(rideWizard)
            )

            // Gap only when the auto-matching row follows, which is shown for drivers only.
            if (isDriver) {
                Spacer(modifier = Modifier.height(midPadding))
            }
        }

        // Automatic ride matching
        if (isDriver) {

            // Last row, so no spacer follows it.
            SummaryRow(
                headline = autoMatchingHeadline,
                rowText = AutoMatchingRow(rideWizard)
            )
        }
    }
}
