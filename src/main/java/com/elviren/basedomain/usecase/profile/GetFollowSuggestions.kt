/*
 * Returns the community repository's follow suggestions as they come, Failure included, and takes
 * no parameters.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.CommunityRepository

/**
 * FollowSuggestions is not imported, so it resolves from this same package.
 */
class GetFollowSuggestions(private val communityRepository: CommunityRepository): BaseUseCase<FollowSuggestions, BaseUseCase.None>() {
    override suspend fun execute(params: None): Either<Failure, FollowSuggestions> {
        return communityRepository.getFollowSuggestions()
    }
}
