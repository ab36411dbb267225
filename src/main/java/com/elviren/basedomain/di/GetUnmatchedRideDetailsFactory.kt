/*
 * Builds a GetUnmatchedRideDetails for Koin, wiring a ride repository, delete/edit options getter,
 * settings repository and date-time formatters from scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.home.GetUnmatchedRideDetails

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * All four arguments are resolved by type in the order written, and the first missing definition
 * stops construction.
 */
@Suppress("FunctionName")
internal fun GetUnmatchedRideDetailsFactory(scope: Scope, it: ParametersHolder): GetUnmatchedRideDetails =
    GetUnmatchedRideDetails(
        rideRepository = scope.get(),
        rideDeleteEditOptionsGetter = scope.get(),
        settingsRepository = scope.get(),
        customDateTimeFormatters = scope.get(),
    )
