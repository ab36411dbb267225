/*
 * Boolean supplier that reads the ride wizard's auto-matching flag each time it is invoked.
 */
package com.elviren.ridewizard

import com.elviren.basedomain.usecase.ridewizard.RideWizard

class AutoMatchingAnswer(
    val rideWizard: RideWizard
) : () -> Boolean {

    override fun invoke(): Boolean =
        rideWizard.isAutoMatching
}
