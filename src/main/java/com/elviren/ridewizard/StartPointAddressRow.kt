/*
 * Composable row that shows the outward start point's address through StreetAddressView.
 */
package com.elviren.ridewizard

import androidx.compose.runtime.Composable

import com.elviren.basedomain.usecase.ridewizard.RideWizard

class StartPointAddressRow(
    val rideWizard: RideWizard
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        // If the start point or its address is null, the row draws nothing.
        rideWizard.outwardsStartPoint?.address?.let { address ->

            StreetAddressView(
                address = address
            )
        }
    }
}
