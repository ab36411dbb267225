/*
 * Stores a quick-access address as the outward trip's end point, with its comment. It copies the
 * stored wizard, writes it back and returns the updated copy.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnQuickAccessEndSelected(private val rideWizardRepository: RideWizardRepository) :
    BaseUseCase<RideWizard, OnQuickAccessEndSelected.OnQuickAccessEndSelectedParams>() {

    override suspend fun execute(params: OnQuickAccessEndSelectedParams): Either<Failure, RideWizard> {
        val rideWizard = rideWizardRepository.getWizard()
        // Both fields are replaced together, so an earlier end comment is overwritten even when
        // the new one is empty. The start point and all other fields keep their values.
        val updatedRideWizard = rideWizard.copy(
            outwardsEndPoint = params.addressWithLocation,
            outwardsTripEndComment = params.comment
        )
        rideWizardRepository.setWizard(updatedRideWizard)
        return right(updatedRideWizard)
    }

    data class OnQuickAccessEndSelectedParams(
        val addressWithLocation: AddressWithLocation,
        val comment: String
    )
}
