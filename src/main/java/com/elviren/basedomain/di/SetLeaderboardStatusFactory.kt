/*
 * Builds SetLeaderboardStatus around the SettingsRepository that the Koin scope resolves.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.SettingsRepository
import com.elviren.basedomain.usecase.profile.SetLeaderboardStatus

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetLeaderboardStatusFactory : (Scope, ParametersHolder) -> SetLeaderboardStatus {
    /**
     * The repository is fetched again on every invocation, and extra injection parameters are
     * ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        SetLeaderboardStatus(scope.get(SettingsRepository::class))
}
