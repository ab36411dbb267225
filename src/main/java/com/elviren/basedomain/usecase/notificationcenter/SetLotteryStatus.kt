/*
 * Turns a yes-or-no answer about lottery participation into one of two settings repository calls.
 * It returns that call's result, gamification profile data or a failure, unchanged.
 */
package com.elviren.basedomain.usecase.notificationcenter

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.ProfileGamificationData
import com.elviren.basedomain.repository.SettingsRepository

class SetLotteryStatus(private val settingsRepository: SettingsRepository) :
    BaseUseCase<ProfileGamificationData, SetLotteryStatus.SetLotteryStatusParams>() {

    data class SetLotteryStatusParams(val accepted: Boolean)

    /**
     * The when covers both Boolean values, so no else branch is needed; false leads to rejection.
     */
    override suspend fun execute(params: SetLotteryStatusParams): Either<Failure, ProfileGamificationData> = when (params.accepted) {
        true -> settingsRepository.acceptLotteryParticipation()
        false -> settingsRepository.rejectLotteryParticipation()
    }


}
