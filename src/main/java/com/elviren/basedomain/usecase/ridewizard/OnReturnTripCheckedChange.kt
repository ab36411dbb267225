/*
 * Maps the checkbox onto ReturnTripState, Enabled when checked and Disabled otherwise, then saves
 * the wizard and returns it as a right. The copy carries over every other wizard field unchanged,
 * including any return ride type already set.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripCheckedChange.OnReturnTripCheckedChangeParams

class OnReturnTripCheckedChange(private val rideWizardRepository: RideWizardRepository) :
    BaseUseCase<RideWizard, OnReturnTripCheckedChangeParams>() {
    override suspend fun execute(params: OnReturnTripCheckedChangeParams): Either<Failure, RideWizard> {
        val currentWizard = rideWizardRepository.getWizard()
        val newWizard =
            currentWizard.copy(returnTripState = if (params.isChecked) ReturnTripState.Enabled else ReturnTripState.Disabled)
        rideWizardRepository.setWizard(newWizard)
        return right(newWizard)
    }

    data class OnReturnTripCheckedChangeParams(val isChecked: Boolean)
}
