/*
 * Removes the outward-trip start point from the stored ride wizard, then saves the updated copy
 * and returns it as a success.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.base.BaseUseCase.None
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnDeleteOutwardsTripStartAddress(
    private val rideWizardRepository: RideWizardRepository
): BaseUseCase<RideWizard, None>() {

    override suspend fun execute(params: None): Either<Failure, RideWizard> {
        // Emptying the outward start comment in the same copy keeps a comment from staying behind
        // for a start address that no longer exists.
        val wizard: RideWizard = rideWizardRepository.getWizard().copy(
            outwardsStartPoint = null,
            outwardsTripStartComment = ""
        )
        rideWizardRepository.setWizard(wizard)
        return right(wizard)
    }
}
