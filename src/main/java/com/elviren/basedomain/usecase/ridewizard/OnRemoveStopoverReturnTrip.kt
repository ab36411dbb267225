/*
 * Removes the return trip's stopover at a given index. It copies the stored list into a mutable
 * one, drops that entry, and stores and returns the wizard with the shorter list.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnRemoveStopoverReturnTrip(private val rideWizardRepository: RideWizardRepository) :
    BaseUseCase<RideWizard, OnRemoveStopoverReturnTrip.OnRemoveStopoverReturnTripParams>() {

    override suspend fun execute(params: OnRemoveStopoverReturnTripParams): Either<Failure, RideWizard> {
        val rideWizard = rideWizardRepository.getWizard()

        val returnStopovers = rideWizard.returnStopovers.toMutableList()
        // With three stopovers, position 1 removes the middle one and the last moves to index 1. A
        // position outside 0 until size throws IndexOutOfBoundsException before anything is
        // stored.
        returnStopovers.removeAt(params.position)

        val updatedWizard = rideWizard.copy(returnStopovers = returnStopovers)
        rideWizardRepository.setWizard(updatedWizard)
        return right(updatedWizard)
    }

    class OnRemoveStopoverReturnTripParams(val position: Int)
}
