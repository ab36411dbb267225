/*
 * Builds a GetRideDriverSettingsWithSettingsEditability for Koin, supplying a settings repository
 * and a vehicle repository taken from the scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.settings.GetRideDriverSettingsWithSettingsEditability

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each argument's type is inferred from its constructor parameter, so any definition absent from
 * the scope makes construction fail.
 */
@Suppress("FunctionName")
internal fun GetRideDriverSettingsWithSettingsEditabilityFactory(scope: Scope, it: ParametersHolder): GetRideDriverSettingsWithSettingsEditability =
    GetRideDriverSettingsWithSettingsEditability(
        settingsRepository = scope.get(),
        vehicleRepository = scope.get(),
    )
