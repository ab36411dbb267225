/*
 * Koin definition that assembles GetDetailedSharedRide from three dependencies resolved from the
 * scope. Parameters passed when it is resolved are ignored, and each dependency must already be
 * registered.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.CommunityRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.usecase.alternatives.GetDetailedSharedRide
import com.elviren.util.CustomDateTimeFormatters
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetDetailedSharedRideFactory : Function2<Scope, ParametersHolder, GetDetailedSharedRide> {
    /**
     * Arguments follow the constructor's order: ride-intent repository, community repository, then
     * the date-time formatters.
     */
    override fun invoke(factory: Scope, it: ParametersHolder) =
        GetDetailedSharedRide(
            factory.get<RideIntentRepository>(),
            factory.get<CommunityRepository>(),
            factory.get<CustomDateTimeFormatters>(),
        )
}
