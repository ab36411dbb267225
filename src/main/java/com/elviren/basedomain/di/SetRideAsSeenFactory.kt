/*
 * Creates a SetRideAsSeen wired to the RideIntentRepository resolved from the Koin scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.usecase.home.SetRideAsSeen
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetRideAsSeenFactory : Function2<Scope, ParametersHolder, SetRideAsSeen> {
    /**
     * Injection parameters are ignored, and each call builds a new instance.
     */
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): SetRideAsSeen =
        SetRideAsSeen(
            rideIntentRepository = scope.get<RideIntentRepository>(),
        )
}
