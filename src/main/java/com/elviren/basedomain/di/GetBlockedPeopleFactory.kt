/*
 * Wires GetBlockedPeople with a BlacklistRepository and an AuthRepository, both fetched from the
 * Koin scope given to invoke.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.BlacklistRepository
import com.elviren.basedomain.usecase.settings.GetBlockedPeople

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetBlockedPeopleFactory : (Scope, ParametersHolder) -> GetBlockedPeople {
    /**
     * The two lookups are passed by position, so their order must follow the constructor's
     * parameter order: blacklist first, then auth.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        GetBlockedPeople(
            scope.get(BlacklistRepository::class),
            scope.get(AuthRepository::class)
        )
}
