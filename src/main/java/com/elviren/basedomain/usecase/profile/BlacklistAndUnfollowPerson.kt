/*
 * Validates the names, requires a current auth, then unfollows a user by id and creates a
 * blacklist entry by first and last name. Both repository calls always run once validation and
 * auth pass, and ride intents are refreshed whatever their outcome. On double success the current
 * user's follower/following data is reloaded and returned; otherwise a failure is returned, with a
 * blacklist failure taking priority.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.model.FollowerFollowing
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.BlacklistRepository
import com.elviren.basedomain.repository.CommunityRepository
import com.elviren.basedomain.repository.RideIntentRepository

class BlacklistAndUnfollowPerson(
    private val communityRepository: CommunityRepository,
    private val blacklistRepository: BlacklistRepository,
    private val authRepository: AuthRepository,
    private val rideRepository: RideIntentRepository
) : BaseUseCase<FollowerFollowing, BlacklistAndUnfollowPerson.BlockAndUnfollowPersonParams>() {

    override suspend fun execute(params: BlockAndUnfollowPersonParams): Either<Failure, FollowerFollowing> {
        // Whitespace-only names count as empty, so a first name of "  " fails before any
        // repository is touched.
        if (params.firstName.trim().isEmpty() || params.lastName.trim().isEmpty()) {
            return Failure.SettingsFailure.InvalidNameToBlock.left()
        }

        // The auth value itself is unused: this only gates the flow, returning a Left unchanged.
        when (val either = authRepository.getCurrentAuth()) {
            is Either.Left -> return either
            is Either.Right -> {}
        }

        // Neither call depends on the other, so a failed unfollow still creates the blacklist
        // entry and vice versa.
        val unfollowResult = communityRepository.unfollowUser(params.id)
        val blacklistResult =
            blacklistRepository.createBlacklistEntryForUser(params.firstName, params.lastName)

        // reload ride intents after blocking
        rideRepository.refresh()

        // When both fail, the blacklist failure is returned and the unfollow failure is dropped.
        if (unfollowResult.isRight && blacklistResult.isRight) {
            return communityRepository.getFollowerFollowingForCurrentUser()
        } else if (blacklistResult.isLeft) {
            @Suppress("UNCHECKED_CAST")
            return blacklistResult as Either.Left<Failure>
        }
        // Reached only when the blacklist succeeded, so the unfollow must be the Left here.
        @Suppress("UNCHECKED_CAST")
        return unfollowResult as Either.Left<Failure>
    }

    data class BlockAndUnfollowPersonParams(
        val id: String,
        val firstName: String,
        val lastName: String
    )
}
