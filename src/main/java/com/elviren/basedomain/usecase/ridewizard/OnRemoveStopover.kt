/*
 * Removes the outward stopover at a given index. It copies the stored list into a mutable one,
 * drops that entry, and stores and returns the wizard with the shorter list.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnRemoveStopover(private val rideWizardRepository: RideWizardRepository) :
    BaseUseCase<RideWizard, OnRemoveStopover.OnRemoveStopoverParams>() {

    override suspend fun execute(params: OnRemoveStopoverParams): Either<Failure, RideWizard> {
        val rideWizard = rideWizardRepository.getWizard()

        val outwardsStopovers = rideWizard.outwardsStopovers.toMutableList()
        // Later stopovers move down one index, and a position outside 0 until size throws
        // IndexOutOfBoundsException.
        outwardsStopovers.removeAt(params.position)

        val updatedWizard = rideWizard.copy(outwardsStopovers = outwardsStopovers)
        rideWizardRepository.setWizard(updatedWizard)
        return right(updatedWizard)
    }

    class OnRemoveStopoverParams(val position: Int)
}
