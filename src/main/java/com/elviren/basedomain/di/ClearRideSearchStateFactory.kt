/*
 * Creates a ClearRideSearchState wired to the scope's RideSearchRepository and GeoRepository,
 * matching Koin's definition signature of a scope plus parameters.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.GeoRepository
import com.elviren.basedomain.repository.RideSearchRepository
import com.elviren.basedomain.usecase.ridesearch.ClearRideSearchState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClearRideSearchStateFactory : Function2<Scope, ParametersHolder, ClearRideSearchState> {
    /**
     * The parameters holder goes unused, so callers cannot override either repository at injection
     * time.
     */
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): ClearRideSearchState =
        ClearRideSearchState(
            rideSearchRepository = scope.get<RideSearchRepository>(),
            geoRepository = scope.get<GeoRepository>(),
        )
}
