/*
 * Follows the user with the given id by passing it straight to the community repository, whose
 * Either result is returned as is.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.CommunityRepository

class FollowPerson(private val communityRepository: CommunityRepository) : BaseUseCase<Unit, FollowPerson.FollowPersonParams>() {

    data class FollowPersonParams(val id: String)

    override suspend fun execute(params: FollowPersonParams): Either<Failure, Unit> {
        return communityRepository.followUser(params.id)
    }
}
