/*
 * Creates a GetRideSearchState from the scope's RideSearchRepository and CustomDateTimeFormatters,
 * the same formatter dependency that the search and detailed-result factories also pull from Koin.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideSearchRepository
import com.elviren.basedomain.usecase.ridesearch.GetRideSearchState
import com.elviren.util.CustomDateTimeFormatters
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetRideSearchStateFactory : Function2<Scope, ParametersHolder, GetRideSearchState> {
    /**
     * Parameters passed at resolution are ignored.
     */
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetRideSearchState =
        GetRideSearchState(
            rideSearchRepository = scope.get<RideSearchRepository>(),
            customDateTimeFormatters = scope.get<CustomDateTimeFormatters>(),
        )
}
