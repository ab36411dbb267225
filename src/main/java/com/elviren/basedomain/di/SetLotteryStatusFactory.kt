/*
 * Supplies SetLotteryStatus with the SettingsRepository obtained from the Koin scope passed to the
 * factory.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.SettingsRepository
import com.elviren.basedomain.usecase.notificationcenter.SetLotteryStatus

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetLotteryStatusFactory : (Scope, ParametersHolder) -> SetLotteryStatus {
    /**
     * Parameters given at injection time play no part in building the use case.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        SetLotteryStatus(scope.get(SettingsRepository::class))
}
