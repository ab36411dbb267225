/*
 * Builds an AcceptSharedRide for Koin from the CommunityRepository and VehicleRepository found in
 * the given scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.CommunityRepository
import com.elviren.basedomain.repository.VehicleRepository
import com.elviren.basedomain.usecase.alternatives.AcceptSharedRide
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AcceptSharedRideFactory : Function2<Scope, ParametersHolder, AcceptSharedRide> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AcceptSharedRide {
        // Positional arguments must keep the constructor's parameter order.
        return AcceptSharedRide(
            scope.get<CommunityRepository>(),
            scope.get<VehicleRepository>()
        )
    }
}
