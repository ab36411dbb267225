/*
 * Creates SetPassengerRideSettings for Koin, taking the same SettingsRepository type that
 * GetPassengerRideSettingsFactory reads from.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.SettingsRepository
import com.elviren.basedomain.usecase.settings.SetPassengerRideSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetPassengerRideSettingsFactory : Function2<Scope, ParametersHolder, com.elviren.basedomain.usecase.settings.SetPassengerRideSettings> {
    /**
     * The parameters holder is unused; the only input is the repository resolved from the given
     * scope on each call.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parameters: org.koin.core.parameter.ParametersHolder
    ): com.elviren.basedomain.usecase.settings.SetPassengerRideSettings = SetPassengerRideSettings(
        scope.get<SettingsRepository>(),
    )
}
