/*
 * Stores the submitted end address and its comment on the outwards trip of the wizard, then
 * returns the updated wizard.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnOutwardsTripEndAddressSubmitted(
    private val rideWizardRepository: RideWizardRepository,
) : BaseUseCase<RideWizard, OnOutwardsTripEndAddressSubmitted.OnOutwardsTripEndAddressSubmittedParams>() {

    data class OnOutwardsTripEndAddressSubmittedParams(
        val addressWithLocation: AddressWithLocation,
        val comment: String,
    )

    override suspend fun execute(params: OnOutwardsTripEndAddressSubmittedParams): Either<Failure, RideWizard> {
        /**
         * Only these two fields are replaced; every other field is carried over from the wizard
         * currently in the repository.
         */
        val wizard = rideWizardRepository.getWizard().copy(
            outwardsEndPoint = params.addressWithLocation,
            outwardsTripEndComment = params.comment,
        )
        /**
         * Saving before returning lets later steps, such as the route validation that reads
         * outwardsEndPoint, see the new address.
         */
        rideWizardRepository.setWizard(wizard)
        return right(wizard)
    }
}
