/*
 * Composable wrapper that shows the street address of the wizard's outward end point.
 */
package com.elviren.ridewizard

import androidx.compose.runtime.Composable
import com.elviren.basedomain.usecase.ridewizard.RideWizard

internal class SummaryOutwardsEndAddress(private val rideWizard: RideWizard) {

    @Composable
    operator fun invoke() {

        // Nothing is rendered when either the end point or its address is null.
        rideWizard.outwardsEndPoint?.address?.let {
            StreetAddressView(
                address = it
            )
        }

    }

}
