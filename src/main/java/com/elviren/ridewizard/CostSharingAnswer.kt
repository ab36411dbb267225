/*
 * Boolean supplier that reads the ride wizard's cost-sharing flag each time it is invoked.
 */
package com.elviren.ridewizard

import com.elviren.basedomain.usecase.ridewizard.RideWizard

class CostSharingAnswer(
    val rideWizard: RideWizard
) : () -> Boolean {

    override fun invoke(): Boolean =
        rideWizard.isCostSharing
}
