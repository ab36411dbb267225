/*
 * Appends a stopover address to the outward leg of the stored wizard, up to a limit of five. It
 * then saves the copied wizard and returns it. The whole wizard is read and written back, so it
 * acts on whatever the repository currently holds.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnAddStopover constructor(private val rideWizardRepository: RideWizardRepository) : BaseUseCase<RideWizard, OnAddStopover.OnAddStopoverParams>() {

    companion object {
        /**
         * OnAddStopoverReturnTrip reads this limit too, so changing it changes both legs.
         */
        const val MAX_STOPOVERS_COUNT = 5
    }

    override suspend fun execute(params: OnAddStopoverParams): Either<Failure, RideWizard> {

        val rideWizard = rideWizardRepository.getWizard()

        // At five entries the address is dropped, but the unchanged wizard is still saved and
        // returned as a success.
        val newWizard = rideWizard.copy(outwardsStopovers = (if (rideWizard.outwardsStopovers.size == MAX_STOPOVERS_COUNT) rideWizard.outwardsStopovers else rideWizard.outwardsStopovers + params.addressWithLocation))

        rideWizardRepository.setWizard(newWizard)
        return right(newWizard)
    }

    class OnAddStopoverParams(val addressWithLocation: AddressWithLocation)
}
