/*
 * Stores the given text unchanged as the return trip's start comment, saves the wizard and returns
 * it as a right, so an empty comment replaces any earlier one.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripCommentSubmitted.OnReturnTripCommentSubmittedParams

class OnReturnTripCommentSubmitted(private val rideWizardRepository: RideWizardRepository) :
    BaseUseCase<RideWizard, OnReturnTripCommentSubmittedParams>() {
    override suspend fun execute(params: OnReturnTripCommentSubmittedParams): Either<Failure, RideWizard> {
        val newWizard = rideWizardRepository.getWizard().copy(returnTripStartComment = params.comment)
        rideWizardRepository.setWizard(newWizard)
        return right(newWizard)
    }

    data class OnReturnTripCommentSubmittedParams(val comment: String)
}
