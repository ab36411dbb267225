/*
 * Builds a BlockPerson use case for Koin, taking its blacklist, auth and ride intent repositories
 * from the scope that the container passes in.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.BlacklistRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.usecase.settings.BlockPerson

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BlockPersonFactory : (Scope, ParametersHolder) -> BlockPerson {
    /**
     * Dependencies are passed by position in constructor order, and the parameters holder is
     * ignored, so arguments given at injection time have no effect.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
       BlockPerson(
           scope.get(BlacklistRepository::class),
           scope.get(AuthRepository::class),
           scope.get(RideIntentRepository::class)
       )
}
