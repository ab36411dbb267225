/*
 * Boolean supplier that reads the ride wizard's business-trip flag each time it is invoked.
 */
package com.elviren.ridewizard

import com.elviren.basedomain.usecase.ridewizard.RideWizard

class BusinessTripAnswer(
    val rideWizard: RideWizard
) : () -> Boolean {

    override fun invoke(): Boolean =
        rideWizard.isBusinessTrip
}
