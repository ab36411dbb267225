/*
 * Supplies a Koin definition that creates GetPassengerRideSettings from the SettingsRepository in
 * the resolving scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.SettingsRepository
import com.elviren.basedomain.usecase.settings.GetPassengerRideSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetPassengerRideSettingsFactory : Function2<Scope, ParametersHolder, com.elviren.basedomain.usecase.settings.GetPassengerRideSettings> {
    /**
     * The repository comes from the scope passed in, and the parameters are ignored, so callers
     * cannot override it.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parameters: org.koin.core.parameter.ParametersHolder
    ): com.elviren.basedomain.usecase.settings.GetPassengerRideSettings = GetPassengerRideSettings(
        scope.get<SettingsRepository>(),
    )
}
