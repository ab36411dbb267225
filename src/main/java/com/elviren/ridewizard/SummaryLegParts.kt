/*
 * Composable wrapper that renders LegPartView from three wizard values: the outward stopovers, the
 * role and the outward ride type.
 */
package com.elviren.ridewizard

import androidx.compose.runtime.Composable
import com.elviren.basedomain.usecase.ridewizard.RideWizard

internal class SummaryLegParts(
    private val rideWizard: RideWizard,
) {

    @Composable
    operator fun invoke() {

        val role = rideWizard.role

        LegPartView(
            rideWizard.outwardsStopovers,
            role,

            rideWizard.outwardsRideType,
        )

    }

}
