/*
 * Stores a quick-access address as the outward trip's start point, with its comment. It copies the
 * stored wizard, writes it back and returns the updated copy.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnQuickAccessStartSelected(private val rideWizardRepository: RideWizardRepository) :
    BaseUseCase<RideWizard, OnQuickAccessStartSelected.OnQuickAccessSelectedParams>() {

    override suspend fun execute(params: OnQuickAccessSelectedParams): Either<Failure, RideWizard> {
        val rideWizard = rideWizardRepository.getWizard()
        // Both fields are replaced together, so an earlier start comment is overwritten even when
        // the new one is empty. The end point and all other fields keep their values.
        val updatedRideWizard = rideWizard.copy(
            outwardsStartPoint = params.addressWithLocation,
            outwardsTripStartComment = params.comment
        )
        rideWizardRepository.setWizard(updatedRideWizard)
        return right(updatedRideWizard)
    }

    data class OnQuickAccessSelectedParams(
        val addressWithLocation: AddressWithLocation,
        val comment: String
    )
}
