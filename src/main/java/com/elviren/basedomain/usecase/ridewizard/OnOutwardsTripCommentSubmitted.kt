/*
 * Stores the submitted text as the outwards trip start comment on a copy of the current wizard,
 * saves that copy and returns it as a right value.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnOutwardsTripCommentSubmitted(
    private val rideWizardRepository: RideWizardRepository
) : BaseUseCase<RideWizard, OnOutwardsTripCommentSubmitted.OnOutwardsTripCommentSubmittedParams>() {

    data class OnOutwardsTripCommentSubmittedParams(val comment: String)

    override suspend fun execute(
        params: OnOutwardsTripCommentSubmittedParams
    ): Either<Failure, RideWizard> {
        return rideWizardRepository.getWizard()
            .copy(outwardsTripStartComment = params.comment)
            .let {
                // The comment is stored exactly as given, including empty text, with no trimming
                // or checks.
                rideWizardRepository.setWizard(it)
                it.right()
            }
    }
}
