/*
 * Constructs SecurityOptions with the UserRepository and SettingsRepository resolved from the Koin
 * scope supplied to invoke.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.SettingsRepository
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.usecase.settings.SecurityOptions

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SecurityOptionsFactory : (Scope, ParametersHolder) -> SecurityOptions {
    /**
     * Arguments follow the constructor's order, user repository then settings repository, and the
     * parameters holder is not consulted.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        SecurityOptions(
            scope.get(UserRepository::class),
            scope.get(SettingsRepository::class)
        )
}
