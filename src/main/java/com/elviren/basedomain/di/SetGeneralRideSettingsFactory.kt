/*
 * Builds a SetGeneralRideSettings for Koin, resolving its settings repository from the given scope
 * by the parameter's declared type.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.settings.SetGeneralRideSettings

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * If the scope lacks that repository definition, Koin throws at creation instead of returning.
 */
@Suppress("FunctionName")
internal fun SetGeneralRideSettingsFactory(scope: Scope, it: ParametersHolder): SetGeneralRideSettings =
    SetGeneralRideSettings(
        settingsRepository = scope.get(),
    )
