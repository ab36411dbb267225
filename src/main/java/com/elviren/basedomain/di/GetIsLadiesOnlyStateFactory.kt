/*
 * Creates a GetIsLadiesOnlyState use case whose only dependency, a UserRepository, is resolved
 * from the given Koin scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.usecase.ridewizard.GetIsLadiesOnlyState

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetIsLadiesOnlyStateFactory : (Scope, ParametersHolder) -> GetIsLadiesOnlyState {

    /**
     * Koin throws here if no UserRepository is defined.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        GetIsLadiesOnlyState(scope.get<UserRepository>())

}
