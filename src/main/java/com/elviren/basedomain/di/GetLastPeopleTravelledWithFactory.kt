/*
 * Builds GetLastPeopleTravelledWith from the UserRepository that the Koin scope resolves.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.usecase.settings.GetLastPeopleTravelledWith

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetLastPeopleTravelledWithFactory : (Scope, ParametersHolder) -> GetLastPeopleTravelledWith {
    /**
     * The scope is the factory's only input, and runtime parameters passed alongside it are
     * dropped.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        GetLastPeopleTravelledWith(scope.get(UserRepository::class))
}
