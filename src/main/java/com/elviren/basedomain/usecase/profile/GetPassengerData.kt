/*
 * Builds another user's profile together with whether the current user follows or has blocked that
 * person. The profile is fetched first, and flatMapSuspend is given the rest of the work on that
 * profile. The current auth is then checked, the follower/following data and the blacklist are
 * loaded, and people are matched to the profile by first and last name, ignoring case. A missing
 * auth gives Failure.NoCurrentAppUser, and a failed follow or blacklist lookup gives
 * Failure.ItemNotFound.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMapSuspend
import com.elviren.basedomain.left
import com.elviren.basedomain.model.FollowerFollowing
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.BlacklistRepository
import com.elviren.basedomain.repository.CommunityRepository
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.right
import com.elviren.basedomain.usecase.settings.BlockedPeople

class GetPassengerData(
    private val authRepository: AuthRepository,
    private val profileRepository: UserRepository,
    private val communityRepository: CommunityRepository,
    private val blacklistRepository: BlacklistRepository,
) :
    BaseUseCase<ForeignProfileWithFollowAndBlockInfo, GetPassengerData.GetForeignUserProfileDataParams>() {
    override suspend fun execute(params: GetForeignUserProfileDataParams): Either<Failure, ForeignProfileWithFollowAndBlockInfo> =
        profileRepository
            .getForeignUserProfile(params.id)
            .flatMapSuspend { foreignProfile ->
                val auth = authRepository.getCurrentAuth()
                if (auth.isLeft) {
                    return@flatMapSuspend Failure.NoCurrentAppUser.left()
                }
                val followerFollowing = communityRepository.getFollowerFollowingForCurrentUser()
                val blockedPeople = blacklistRepository.getBlacklistEntriesForUser()
                if (followerFollowing.isLeft || blockedPeople.isLeft) {
                    return@flatMapSuspend Failure.ItemNotFound.left()
                }
                // Both casts hold because the check above has already returned for any Left.
                val following = (followerFollowing as Either.Right<FollowerFollowing>).b
                val blocked = (blockedPeople as Either.Right<BlockedPeople>).b
                // This is the first blacklist entry whose first and last names both match,
                // ignoring case, so "anna lee" matches "Anna Lee"; it is null when none does.
                val isBlocked =
                    blocked.list.find { x -> x.firstName.equals(foreignProfile.firstName, ignoreCase = true) && x.lastName.equals(foreignProfile.lastName, ignoreCase = true) }
                val isFollowing = following.followedUsers.any { fu ->
                    fu.firstName.equals(foreignProfile.firstName, ignoreCase = true) && fu.lastName.equals(
                        foreignProfile.lastName,
                        ignoreCase = true
                    )
                }
                // The company is shown only for a non-empty company name; with no blacklist match,
                // isBlocked is false and blockedEntryId is the empty string.
                ForeignProfileWithFollowAndBlockInfo(
                    foreignProfile,
                    shouldCompanyBeVisible = foreignProfile.foreignCompany.companyName.isNotEmpty(),
                    isBlocked = isBlocked != null,
                    blockedEntryId = isBlocked?.blockedId ?: "",
                    isFollowed = isFollowing
                ).right()
            }

    class GetForeignUserProfileDataParams(val id: String)
}
