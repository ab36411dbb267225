/*
 * Builds a GetUserEmail for Koin, giving it the AuthRepository resolved from the given scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.usecase.settings.GetUserEmail
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUserEmailFactory : Function2<Scope, ParametersHolder, GetUserEmail> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUserEmail {
        // Scope.get throws if no AuthRepository definition is reachable.
        return GetUserEmail(
            scope.get<AuthRepository>()
        )
    }
}
