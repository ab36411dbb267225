/*
 * Replaces one return-trip stopover of the stored ride wizard with a new address. execute reads
 * the wizard from the repository, checks the position, builds a copy with the changed list, then
 * saves and returns that copy.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnChangeStopoverReturnTrip(
    private val rideWizardRepository: RideWizardRepository
):BaseUseCase<RideWizard, OnChangeStopoverReturnTrip.OnChangeStopoverReturnTripParams>() {

    class OnChangeStopoverReturnTripParams(
        val position: Int,
        val new: AddressWithLocation)

    override suspend fun execute(params: OnChangeStopoverReturnTripParams): Either<Failure, RideWizard> {
        val wizard = rideWizardRepository.getWizard()
        /**
         * Valid positions run from 0 to size - 1. With two stopovers, 0 and 1 pass, while -1 and 2
         * return the wizard unchanged and unsaved, still as a success. An empty list rejects every
         * position.
         */
        if (params.position < 0 || params.position > wizard.returnStopovers.size - 1) {
            return right(wizard)
        }
        val updatedWizard = wizard.copy(
            returnStopovers = wizard.returnStopovers.toMutableList().also {
                it[params.position] = params.new
            }
        )
        rideWizardRepository.setWizard(updatedWizard)
        return right(updatedWizard)
     }
}
