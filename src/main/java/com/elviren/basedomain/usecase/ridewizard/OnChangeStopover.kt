/*
 * Replaces one outward stopover at the given index in the stored wizard and saves the result. An
 * index outside the list leaves the repository untouched.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnChangeStopover(private val rideWizardRepository: RideWizardRepository) : BaseUseCase<RideWizard, OnChangeStopover.OnChangeStopoverParams>() {

    override suspend fun execute(params: OnChangeStopoverParams): Either<Failure, RideWizard> {
        val rideWizard = rideWizardRepository.getWizard()

        // Valid positions run from 0 to size minus 1. For an empty list the range is 0..-1, so
        // every position falls outside it.
        return if ((params.position in 0..(rideWizard.outwardsStopovers.size - 1))) {

            // toMutableList makes a new list, so the set below does not change the stopovers of
            // the wizard just read.
            val newStopovers = rideWizard.outwardsStopovers.toMutableList()

            val newRideWizard = rideWizard.copy(outwardsStopovers = newStopovers.apply {
                set(params.position, params.new)
            })
            rideWizardRepository.setWizard(newRideWizard)
            right(newRideWizard)
        } else {
            // An index out of range is not a failure: the stored wizard comes back unchanged as a
            // Right.
            right(rideWizard)
        }
    }

    class OnChangeStopoverParams(val position: Int, val new: AddressWithLocation)
}
