/*
 * Assembles GetLotteryInNotificationsStatus from a UserRepository and a SettingsRepository, both
 * obtained from the Koin scope passed to invoke.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.SettingsRepository
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.usecase.notificationcenter.GetLotteryInNotificationsStatus

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetLotteryInNotificationsStatusFactory : (Scope, ParametersHolder) -> GetLotteryInNotificationsStatus {
    /**
     * The user repository goes first and the settings repository second, to match the
     * constructor's positional parameters, and the parameters holder goes unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        GetLotteryInNotificationsStatus(
            scope.get(UserRepository::class),
            scope.get(SettingsRepository::class)
        )
}
