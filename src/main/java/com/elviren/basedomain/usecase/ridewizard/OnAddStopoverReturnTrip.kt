/*
 * Does the same for the return leg as OnAddStopover does for the outward leg. It appends the
 * address to returnStopovers unless the list already holds OnAddStopover.MAX_STOPOVERS_COUNT
 * entries, then saves the copied wizard and returns it.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnAddStopoverReturnTrip constructor(private val rideWizardRepository: RideWizardRepository) : BaseUseCase<RideWizard, OnAddStopoverReturnTrip.OnAddStopoverReturnTripParams>() {

    override suspend fun execute(params: OnAddStopoverReturnTripParams): Either<Failure, RideWizard> {

        val rideWizard = rideWizardRepository.getWizard()
        // When the list is full, the new address is ignored without any failure. The wizard is
        // still written back and returned as a Right.
        val newWizard = rideWizard.copy(returnStopovers = (if (rideWizard.returnStopovers.size == OnAddStopover.MAX_STOPOVERS_COUNT) rideWizard.returnStopovers else rideWizard.returnStopovers + params.addressWithLocation))

        rideWizardRepository.setWizard(newWizard)
        return right(newWizard)
    }

    class OnAddStopoverReturnTripParams(val addressWithLocation: AddressWithLocation)
}
