/*
 * Composable that lays out two labelled summary rows separated by a midPadding spacer: the
 * outwards row shows the start-point address, and the ride parts row shows the outward end
 * address.
 */
package com.elviren.ridewizard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.elviren.basedomain.usecase.ridewizard.RideWizard

internal class SummaryTripRows(
    private val rideWizard: RideWizard,
) {

    @Composable
    operator fun invoke() {

        SummaryRow(
            left = { Text(stringResource(R.string.outwards)) },
        ) {
            // The row is built and invoked in one expression, so a new instance is created each
            // time this body runs.
            StartPointAddressRow(rideWizard = rideWizard)()
        }

        Spacer(modifier = Modifier.height(midPadding))

        SummaryRow(
            left = { Text(stringResource(R.string.ride_parts)) },
        ) {
            SummaryOutwardsEndAddress(rideWizard = rideWizard)()
        }
    }
}
