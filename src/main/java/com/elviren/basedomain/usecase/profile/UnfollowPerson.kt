/*
 * Unfollows a user by id, then reloads the current user's follower and following data so the
 * caller receives the updated state.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMapSuspend
import com.elviren.basedomain.model.FollowerFollowing
import com.elviren.basedomain.repository.CommunityRepository

class UnfollowPerson(
    private val communityRepository: CommunityRepository
) : BaseUseCase<FollowerFollowing, UnfollowPerson.UnfollowPersonParams>() {

    override suspend fun execute(params: UnfollowPersonParams): Either<Failure, FollowerFollowing> {
        // flatMapSuspend runs the reload only after unfollowUser succeeds; an unfollow failure is
        // returned as is and nothing is reloaded.
        return communityRepository.unfollowUser(params.id).flatMapSuspend {
            communityRepository.getFollowerFollowingForCurrentUser()
        }
    }

    data class UnfollowPersonParams(val id: String)
}
