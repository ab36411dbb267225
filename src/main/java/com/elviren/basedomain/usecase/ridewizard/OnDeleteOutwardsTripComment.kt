/*
 * Clears the outward-trip start comment in the stored ride wizard, then saves and returns the
 * changed copy as a success.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.base.BaseUseCase.None
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnDeleteOutwardsTripComment(
    private val rideWizardRepository: RideWizardRepository
): BaseUseCase<RideWizard, None>() {

    override suspend fun execute(params: None): Either<Failure, RideWizard> {
        // The comment is reset to an empty string rather than null, and no other wizard field
        // changes.
        val wizard: RideWizard = rideWizardRepository.getWizard().copy(
            outwardsTripStartComment = ""
        )
        rideWizardRepository.setWizard(wizard)
        return right(wizard)
    }
}
