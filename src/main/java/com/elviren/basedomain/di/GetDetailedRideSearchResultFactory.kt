/*
 * Builds a GetDetailedRideSearchResult from four dependencies resolved from the scope: the ride
 * search, localisation and user repositories, plus the shared CustomDateTimeFormatters.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.LocalisationRepository
import com.elviren.basedomain.repository.RideSearchRepository
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.usecase.ridesearch.GetDetailedRideSearchResult
import com.elviren.util.CustomDateTimeFormatters
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetDetailedRideSearchResultFactory : Function2<Scope, ParametersHolder, GetDetailedRideSearchResult> {
    /**
     * The four lookups run in the order written, and resolution fails at the first dependency that
     * has no definition in the scope. Injection parameters are unused.
     */
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetDetailedRideSearchResult =
        GetDetailedRideSearchResult(
            rideSearchRepository = scope.get<RideSearchRepository>(),
            customDateTimeFormatters = scope.get<CustomDateTimeFormatters>(),
            localisationRepository = scope.get<LocalisationRepository>(),
            userRepository = scope.get<UserRepository>(),
        )
}
