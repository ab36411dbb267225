/*
 * Builds SearchForRides from the scope's RideSearchRepository, LocalisationRepository and
 * CustomDateTimeFormatters, matching Koin's scope-and-parameters definition signature.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.LocalisationRepository
import com.elviren.basedomain.repository.RideSearchRepository
import com.elviren.basedomain.usecase.ridesearch.SearchForRides
import com.elviren.util.CustomDateTimeFormatters
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchForRidesFactory : Function2<Scope, ParametersHolder, SearchForRides> {
    /**
     * Injection parameters are never read, so all three dependencies must already be defined in
     * the scope.
     */
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): SearchForRides =
        SearchForRides(
            rideSearchRepository = scope.get<RideSearchRepository>(),
            localisationRepository = scope.get<LocalisationRepository>(),
            customDateTimeFormatters = scope.get<CustomDateTimeFormatters>(),
        )
}
