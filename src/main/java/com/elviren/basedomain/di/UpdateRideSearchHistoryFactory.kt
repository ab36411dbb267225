/*
 * Creates an UpdateRideSearchHistory holding the RideSearchRepository resolved from the Koin
 * scope, like several other ride search factories here.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideSearchRepository
import com.elviren.basedomain.usecase.ridesearch.UpdateRideSearchHistory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateRideSearchHistoryFactory : Function2<Scope, ParametersHolder, UpdateRideSearchHistory> {
    /**
     * Injection parameters are ignored, and each call returns a new instance.
     */
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): UpdateRideSearchHistory =
        UpdateRideSearchHistory(
            rideSearchRepository = scope.get<RideSearchRepository>(),
        )
}
