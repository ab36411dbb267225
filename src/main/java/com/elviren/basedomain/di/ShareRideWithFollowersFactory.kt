/*
 * Koin definition that creates ShareRideWithFollowers with the scope's CommunityRepository.
 * Parameters passed when it is resolved are ignored.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.CommunityRepository
import com.elviren.basedomain.usecase.alternatives.ShareRideWithFollowers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShareRideWithFollowersFactory : Function2<Scope, ParametersHolder, ShareRideWithFollowers> {
    /**
     * Resolving fails when the call is made if no CommunityRepository is registered in this scope.
     */
    override fun invoke(factory: Scope, it: ParametersHolder): ShareRideWithFollowers =
        ShareRideWithFollowers(
            factory.get<CommunityRepository>()
        )
}
