/*
 * Constructs UnblockPerson from the same three repositories that BlockPerson needs, blacklist,
 * auth and ride intent, each fetched from the Koin scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.BlacklistRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.usecase.settings.UnblockPerson

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnblockPersonFactory : (Scope, ParametersHolder) -> UnblockPerson {
    /**
     * The blacklist, auth and ride intent repositories are passed in that order to match the
     * constructor, and the parameters holder is unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
            UnblockPerson(
                scope.get(BlacklistRepository::class),
                scope.get(AuthRepository::class),
                scope.get(RideIntentRepository::class)
            )
}
