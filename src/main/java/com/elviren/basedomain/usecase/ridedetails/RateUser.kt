package com.elviren.basedomain.usecase.ridedetails

import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.RatingSubmission
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.RideEditRepository

/**
 * Rates a fellow traveller of a past ride; the repository's result is returned unchanged.
 */
class RateUser(
    private val rideRepository: RideEditRepository
) : BaseUseCase<Success, RateUser.RateUserParams>() {
    override suspend fun execute(params: RateUserParams) =
        rideRepository.rateUser(params.rideId, params.userId, params.rating)

    class RateUserParams(val rideId: String, val userId: String, val rating: RatingSubmission)
}
