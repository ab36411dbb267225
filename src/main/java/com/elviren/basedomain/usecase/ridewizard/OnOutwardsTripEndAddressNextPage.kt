/*
 * Fills the return trip with the outwards trip reversed when the user moves past the outwards
 * end-address page, then saves the wizard. The outwards end becomes the return start and the
 * outwards start becomes the return end, each with its comment. If either return point is already
 * set, the wizard is saved back unchanged, so earlier edits survive.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnOutwardsTripEndAddressNextPage(
    private val rideWizardRepository: RideWizardRepository,
) : BaseUseCase<RideWizard, BaseUseCase.None>() {

    override suspend fun execute(params: None): Either<Failure, RideWizard> {
        val wizard = rideWizardRepository.getWizard()

        val newWizard: RideWizard = if (wizard.returnEndPoint == null && wizard.returnStartPoint == null) {
            wizard.copy(
                returnStartPoint = wizard.outwardsEndPoint,
                returnTripStartComment = wizard.outwardsTripEndComment,
                returnEndPoint = wizard.outwardsStartPoint,
                returnTripEndComment = wizard.outwardsTripStartComment,
            )
        } else {
            wizard
        }
        rideWizardRepository.setWizard(newWizard)
        return right(newWizard)
    }
}
