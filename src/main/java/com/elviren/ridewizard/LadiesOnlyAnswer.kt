/*
 * Boolean supplier that reads the ride wizard's ladies-only flag each time it is invoked.
 */
package com.elviren.ridewizard

import com.elviren.basedomain.usecase.ridewizard.RideWizard

class LadiesOnlyAnswer(
    val rideWizard: RideWizard
) : () -> Boolean {

    override fun invoke(): Boolean =
        rideWizard.isLadiesOnly
}
