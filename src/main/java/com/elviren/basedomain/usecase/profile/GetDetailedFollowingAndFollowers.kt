/*
 * Passes straight through to the community repository's forced fetch of the current user's
 * followers and followings, taking no parameters.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.FollowerFollowing
import com.elviren.basedomain.repository.CommunityRepository

class GetDetailedFollowingAndFollowers(private val communityRepository: CommunityRepository) :
    BaseUseCase<FollowerFollowing, BaseUseCase.None>() {
    override suspend fun execute(params: None): Either<Failure, FollowerFollowing> {
        // Any Failure from the repository is returned unchanged; nothing here caches, retries or
        // maps the result.
        return communityRepository.getFollowerFollowingForCurrentUserForced()
    }
}
