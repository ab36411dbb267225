/*
 * Builds a ResolveCoordinatesToAddress around the scope's GeoRepository, the same repository that
 * ClearRideSearchStateFactory injects.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.GeoRepository
import com.elviren.basedomain.usecase.ridewizard.ResolveCoordinatesToAddress
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResolveCoordinatesToAddressFactory : Function2<Scope, ParametersHolder, ResolveCoordinatesToAddress> {
    /**
     * Any parameters supplied at injection are ignored, and a missing GeoRepository definition
     * makes resolution fail.
     */
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): ResolveCoordinatesToAddress =
        ResolveCoordinatesToAddress(
            geoRepository = scope.get<GeoRepository>(),
        )
}
