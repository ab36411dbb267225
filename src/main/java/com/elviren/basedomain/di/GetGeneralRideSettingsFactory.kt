/*
 * Builds a GetGeneralRideSettings for Koin, resolving both its settings repository and its user
 * repository from the given scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.settings.GetGeneralRideSettings

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each scope.get() takes its type from the named constructor parameter it fills.
 */
@Suppress("FunctionName")
internal fun GetGeneralRideSettingsFactory(scope: Scope, it: ParametersHolder): GetGeneralRideSettings =
    GetGeneralRideSettings(
        settingsRepository = scope.get(),
        userRepository = scope.get(),
    )
