/*
 * Removes the outward-trip end point from the stored ride wizard, then saves the updated copy and
 * returns it as a success. No parameters are needed.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.base.BaseUseCase.None
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnDeleteOutwardsTripEndAddress(
    private val rideWizardRepository: RideWizardRepository
): BaseUseCase<RideWizard, None>() {

    override suspend fun execute(params: None): Either<Failure, RideWizard> {
        // The end point becomes null, so code reading the wizard afterwards must handle a missing
        // end point. The start point and comments stay as they were.
        val wizard: RideWizard = rideWizardRepository.getWizard().copy(
            outwardsEndPoint = null
        )
        rideWizardRepository.setWizard(wizard)
        return right(wizard)
    }
}
