/*
 * Builds an AcceptRideSearchResult from the RideSearchRepository and VehicleRepository registered
 * in the Koin scope that resolves it.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideSearchRepository
import com.elviren.basedomain.repository.VehicleRepository
import com.elviren.basedomain.usecase.ridedetails.AcceptRideSearchResult
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AcceptRideSearchResultFactory : Function2<Scope, ParametersHolder, AcceptRideSearchResult> {
    /**
     * Injection parameters are ignored, and each call returns a new instance. Resolution fails if
     * either repository is missing from the scope.
     */
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): AcceptRideSearchResult =
        AcceptRideSearchResult(
            rideSearchRepository = scope.get<RideSearchRepository>(),
            vehicleRepository = scope.get<VehicleRepository>(),
        )
}
