/*
 * Records the return trip's start address and its comment in the shared ride wizard state. It
 * reads the current wizard from the repository, copies it with these two fields replaced, stores
 * the copy and returns it as a success.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnReturnTripStartAddressSubmitted(
    private val rideWizardRepository: RideWizardRepository
) : BaseUseCase<RideWizard, OnReturnTripStartAddressSubmitted.OnReturnTripStartAddressSubmittedParams>() {

    override suspend fun execute(params: OnReturnTripStartAddressSubmittedParams): Either<Failure, RideWizard> {
        // All other wizard fields carry over unchanged from the stored wizard.
        val newState = rideWizardRepository.getWizard().copy(returnStartPoint = params.addressWithLocation, returnTripStartComment = params.comment)
        rideWizardRepository.setWizard(newState)

        return newState.right()
    }

    data class OnReturnTripStartAddressSubmittedParams(val addressWithLocation: AddressWithLocation, val comment: String)
}
