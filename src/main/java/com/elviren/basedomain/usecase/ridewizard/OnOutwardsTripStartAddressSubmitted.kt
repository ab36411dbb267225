/*
 * Stores the submitted start address and its comment on the outwards trip of the wizard, then
 * returns the updated wizard.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnOutwardsTripStartAddressSubmitted(private val rideWizardRepository: RideWizardRepository) :
    BaseUseCase<RideWizard, OnOutwardsTripStartAddressSubmitted.OnOutwardsTripStartAddressSubmittedParams>() {

    data class OnOutwardsTripStartAddressSubmittedParams(
        val addressWithLocation: AddressWithLocation,
        val comment: String,
    )

    override suspend fun execute(params: OnOutwardsTripStartAddressSubmittedParams): Either<Failure, RideWizard> {
        /**
         * Only the start point and its comment change; every other field, including a return trip
         * already filled in, is kept as stored.
         */
        val wizard = rideWizardRepository.getWizard().copy(
            outwardsStartPoint = params.addressWithLocation,
            outwardsTripStartComment = params.comment,
        )
        /**
         * The saved start point is what OnOutwardsTripEndAddressNextPage copies into the return
         * end and what the route validation measures distance from.
         */
        rideWizardRepository.setWizard(wizard)
        return right(wizard)
    }
}
