/*
 * Builds a SetDriverRideSettings for Koin, resolving its settings repository from the given scope
 * by the parameter's declared type.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.settings.SetDriverRideSettings

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * If the scope lacks that repository definition, Koin throws at creation instead of returning.
 */
@Suppress("FunctionName")
internal fun SetDriverRideSettingsFactory(scope: Scope, it: ParametersHolder): SetDriverRideSettings =
    SetDriverRideSettings(
        settingsRepository = scope.get(),
    )
