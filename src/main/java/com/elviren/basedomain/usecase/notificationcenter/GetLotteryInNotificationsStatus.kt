/*
 * Builds the notification center's lottery entry by reading gamification data from the user
 * repository, then available account features from the settings repository, and deriving the
 * lottery status from both.
 */
package com.elviren.basedomain.usecase.notificationcenter

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMapSuspend
import com.elviren.basedomain.map
import com.elviren.basedomain.repository.SettingsRepository
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.util.getLotteryStatus

/**
 * Use case to get lottery status within notifications.
 */
class GetLotteryInNotificationsStatus(
    private val userRepository: UserRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<MissedNotification.Lottery, BaseUseCase.None>() {

    /**
     * The features request runs only after gamification data loads. A failure from either
     * repository comes back as the Failure side, and getLotteryStatus combines the lottery state
     * with the feature set.
     */
    override suspend fun execute(params: None): Either<Failure, MissedNotification.Lottery> =
        userRepository.getGamification()
            .flatMapSuspend { data ->
                settingsRepository.getAvailableAccountFeatures().map { features ->
                    data.lotteryState.getLotteryStatus(features)
                }
            }
}
