/*
 * Records whether the ride is a business trip and keeps cost sharing consistent with that choice,
 * then saves and returns the updated wizard.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnBusinessTripSelected constructor(private val rideWizardRepository: RideWizardRepository) : BaseUseCase<RideWizard, OnBusinessTripSelected.OnBusinessTripSelectedParams>() {

    override suspend fun execute(params: OnBusinessTripSelectedParams): Either<Failure, RideWizard> {

        val rideWizard = rideWizardRepository.getWizard()

        val newWizard = rideWizard.copy(isBusinessTrip = params.isSelected,
                isCostSharing = when (rideWizard.isCostSharing) {
                    false -> false
                    true -> !params.isSelected
                })

        rideWizardRepository.setWizard(newWizard)
        return right(newWizard)
    }

    class OnBusinessTripSelectedParams(val isSelected: Boolean)
}
