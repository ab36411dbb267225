/*
 * Builds a GetNotificationSubscriptions for Koin, combining a settings repository and a telephony
 * repository, both resolved from the scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.settings.GetNotificationSubscriptions

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both arguments are resolved by type when this runs, so a missing definition fails here.
 */
@Suppress("FunctionName")
internal fun GetNotificationSubscriptionsFactory(scope: Scope, it: ParametersHolder): GetNotificationSubscriptions =
    GetNotificationSubscriptions(
        settingsRepository = scope.get(),
        telephonyRepository = scope.get(),
    )
