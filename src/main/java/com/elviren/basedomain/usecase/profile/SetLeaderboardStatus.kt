/*
 * Accepts or rejects leaderboard participation through the settings repository and returns the
 * ProfileGamificationData that call produces.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.ProfileGamificationData
import com.elviren.basedomain.repository.SettingsRepository

class SetLeaderboardStatus(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<ProfileGamificationData, SetLeaderboardStatus.SetLeaderboardStatusParams>() {
    override suspend fun execute(params: SetLeaderboardStatusParams): Either<Failure, ProfileGamificationData> {
        // The flag picks exactly one repository call: true maps to accept and false to reject, and
        // a Failure from either is passed through unchanged.
        return if (params.accepted) {
            settingsRepository.acceptLeaderboardParticipation()
        } else {
            settingsRepository.rejectLeaderboardParticipation()
        }
    }

    /**
     * A data class, so params with the same flag compare equal.
     */
    data class SetLeaderboardStatusParams(val accepted: Boolean)
}
