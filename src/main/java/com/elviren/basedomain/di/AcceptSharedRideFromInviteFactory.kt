/*
 * Builds an AcceptSharedRideFromInvite for Koin, resolving the same two repositories as the
 * shared-ride factory, CommunityRepository then VehicleRepository, from the given scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.CommunityRepository
import com.elviren.basedomain.repository.VehicleRepository
import com.elviren.basedomain.usecase.alternatives.AcceptSharedRideFromInvite
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AcceptSharedRideFromInviteFactory : Function2<Scope, ParametersHolder, AcceptSharedRideFromInvite> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AcceptSharedRideFromInvite {
        // Each call constructs a new instance from the dependencies resolved on that call.
        return AcceptSharedRideFromInvite(
            scope.get<CommunityRepository>(),
            scope.get<VehicleRepository>()
        )
    }
}
