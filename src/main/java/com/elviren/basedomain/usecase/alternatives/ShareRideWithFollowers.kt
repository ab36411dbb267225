/*
 * Use case that shares the given ride ids with followers by delegating to CommunityRepository and
 * returning its Either result unchanged.
 */
package com.elviren.basedomain.usecase.alternatives

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.CommunityRepository

class ShareRideWithFollowers constructor(private val communityRepository: CommunityRepository): BaseUseCase<Success, ShareRideWithFollowers.ShareRideWithFollowersParams>() {
    override suspend fun execute(params: ShareRideWithFollowersParams): Either<Failure, Success> {
        return communityRepository.shareRidesWithFollowers(params.rideIdsToShare)
    }

    /**
     * The ids go to the repository as given; an empty list is not rejected here.
     */
    data class ShareRideWithFollowersParams (
        val rideIdsToShare: List<Int>
    )

}
