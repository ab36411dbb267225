/*
 * Builds the security options result from three repository reads, done in this order:
 * gamification, available account features, then the local user. Each read returns its Left at
 * once, so a failure skips every read after it. The flags combine which features are offered with
 * whether the user has made gamification decisions. Free users get a company-assignment status
 * that allows assignment.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.right
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.base.BaseUseCase.None
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.LeaderboardState
import com.elviren.basedomain.model.LotteryState
import com.elviren.basedomain.model.core.Feature
import com.elviren.basedomain.repository.SettingsRepository
import com.elviren.basedomain.repository.UserRepository

class SecurityOptions(
    private val profileRepository: UserRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<SecurityOptionsResult, None>() {

    override suspend fun execute(params: None): Either<Failure, SecurityOptionsResult> {
        val gamificationEither = profileRepository.getGamification()
        val gamification = when (gamificationEither) {
            is Either.Left -> return gamificationEither
            is Either.Right -> gamificationEither.b
        }

        val accountFeaturesEither = settingsRepository.getAvailableAccountFeatures()
        val accountFeatures = when (accountFeaturesEither) {
            is Either.Left -> return accountFeaturesEither
            is Either.Right -> accountFeaturesEither.b
        }

        // The leaderboard flag is true only when the leaderboard feature is offered, the opt-out
        // experience is not, and the user has decided. For example, if both features are present,
        // the flag is false whatever the decision.
        val leaderboardEnabled = accountFeatures.contains(Feature.GamificationLeaderboard) &&
                accountFeatures.contains(Feature.GamificationOptOutExperience).not() &&
                gamification.leaderboardState !is LeaderboardState.HasNotMadeDecision

        // No lottery feature is checked here: the flag is on unless opt-out lottery is offered or
        // the user has not yet decided.
        val lotteryEnabled = accountFeatures.contains(Feature.GamificationOptOutLottery)
            .not() && gamification.lotteryState !is LotteryState.HasNotMadeDecision

        val isPayPalEnabled = accountFeatures.contains(Feature.PaymentPayPal)

        val userEither = profileRepository.getLocalUser()
        val user = when (userEither) {
            is Either.Left -> return userEither
            is Either.Right -> userEither.b
        }

        // Free users get CanBeAssigned, and all other users get PreviewOnly.
        val isCompanyAssignmentEnabled = when (user.isFreeUser) {
            true -> CompanyAssignmentStatus.CanBeAssigned
            false -> CompanyAssignmentStatus.PreviewOnly
        }

        // isExperienceEnabled receives the leaderboard flag computed above.
        return right(
            SecurityOptionsResult(
                isLotteryEnabled = lotteryEnabled,
                isExperienceEnabled = leaderboardEnabled,
                isPaymentEnabled = isPayPalEnabled,
                companyAssignmentStatus = isCompanyAssignmentEnabled
            )
        )
    }
}
