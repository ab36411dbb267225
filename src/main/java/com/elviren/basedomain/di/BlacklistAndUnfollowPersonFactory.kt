/*
 * Builds a BlacklistAndUnfollowPerson for Koin by resolving four repositories from the given
 * scope: community, blacklist, auth and ride intent.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.BlacklistRepository
import com.elviren.basedomain.repository.CommunityRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.usecase.profile.BlacklistAndUnfollowPerson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BlacklistAndUnfollowPersonFactory : Function2<Scope, ParametersHolder, BlacklistAndUnfollowPerson> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BlacklistAndUnfollowPerson {
        // Lookups run in argument order; if any type lacks a reachable definition, Koin throws and
        // no instance is made.
        return BlacklistAndUnfollowPerson(
            scope.get<CommunityRepository>(),
            scope.get<BlacklistRepository>(),
            scope.get<AuthRepository>(),
            scope.get<RideIntentRepository>()
        )
    }
}
