/*
 * Loads the user's profile and then the account's feature set, and combines them into the profile
 * plus a gamification display state. The feature read is chained inside the profile read's success
 * branch with flatMapSuspend, so it runs only after the profile loads. For free users the picture
 * URL and company info are blanked before the profile is returned. The display state comes from
 * two feature flags and, when only the leaderboard flag is set, from the user's stored leaderboard
 * decision.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.flatMapSuspend
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.base.BaseUseCase.None
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.CompanyPictureAndChosenSite
import com.elviren.basedomain.model.LeaderboardState
import com.elviren.basedomain.model.core.Feature
import com.elviren.basedomain.repository.SettingsRepository
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.right

class GetCurrentUserProfileDataWithGamificationCta(
    private val profileRepository: UserRepository,
    private val settingsRepository: SettingsRepository,
) :
    BaseUseCase<ProfileWithLeaderboardAgreement, None>() {
    override suspend fun execute(params: None): Either<Failure, ProfileWithLeaderboardAgreement> {
        return profileRepository.getUserProfile().flatMapSuspend { profile ->
            settingsRepository.getAvailableAccountFeatures().flatMapSuspend { features ->

                val companyInfo = profile.companyInfo
                val person = profile.person

                // free users get an anonymised person and empty company info
                val personOrAnonymous = when {
                    // Free users keep their other person fields, but the picture URL is blanked and
                    // company picture and site become empty strings.
                    person.isFreeUser -> {
                        person.copy(
                            profilePictureUrl = ""
                        ) to CompanyPictureAndChosenSite("", "", "")
                    }
                    else -> person to companyInfo
                }

                // The four flag combinations map as follows. Neither flag gives
                // OnlyPointsNoLeaderboard, and only the opt-out flag gives NoPointsOrLeaderboard.
                // Only the leaderboard flag defers to the user's decision, and both flags give
                // NoPointsOrLeaderboard. For example, features containing just
                // GamificationLeaderboard with a HasRejected decision give NoPointsOrLeaderboard.
                val leaderboardStateInProfile: LeaderboardStateInProfile = when {
                    // gamification is generally available (no opt out, no leaderboard)
                    features.contains(Feature.GamificationLeaderboard).not() &&
                            features.contains(Feature.GamificationOptOutExperience).not() ->
                        LeaderboardStateInProfile.OnlyPointsNoLeaderboard
                    // gamification is generally not available
                    features.contains(Feature.GamificationLeaderboard).not() &&
                            features.contains(Feature.GamificationOptOutExperience) ->
                        LeaderboardStateInProfile.NoPointsOrLeaderboard
                    // leaderboard is available: the result follows the user's decision
                    features.contains(Feature.GamificationLeaderboard) &&
                            features.contains(Feature.GamificationOptOutExperience).not() -> {
                        // This when is used as an expression and has no else branch, so every
                        // LeaderboardState value must be mapped here for the code to compile.
                        when (profile.profileGamificationData.leaderboardState) {
                            LeaderboardState.HasAccepted -> LeaderboardStateInProfile.PointsAndLeaderboard
                            LeaderboardState.HasRejected -> LeaderboardStateInProfile.NoPointsOrLeaderboard
                            LeaderboardState.HasNotMadeDecision -> LeaderboardStateInProfile.HasNotMadeDecision
                        }
                    }
                    // both features enabled
                    else -> LeaderboardStateInProfile.NoPointsOrLeaderboard
                }

                // The person and company info are swapped for the values chosen above, so a free
                // user's profile is returned with the blanked picture and empty company fields.
                ProfileWithLeaderboardAgreement(
                    profile.copy(
                        person = personOrAnonymous.first,
                        companyInfo = personOrAnonymous.second
                    ),
                    leaderboardStateInProfile
                ).right()

            }
        }
    }
}
