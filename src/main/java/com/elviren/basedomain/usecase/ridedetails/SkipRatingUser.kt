package com.elviren.basedomain.usecase.ridedetails

import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.RideEditRepository

/**
 * Skips rating a fellow traveller of a past ride, so the rating is no longer pending; the
 * repository's result is returned unchanged.
 */
class SkipRatingUser(
    private val rideRepository: RideEditRepository
) : BaseUseCase<Success, SkipRatingUser.SkipRatingUserParams>() {
    override suspend fun execute(params: SkipRatingUserParams) =
        rideRepository.skipRatingUser(params.rideId, params.userId)

    class SkipRatingUserParams(val rideId: String, val userId: String)
}
