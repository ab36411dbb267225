/*
 * Builds a GetUserPaymentUsername for Koin from the UserRepository in the given scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.usecase.settings.GetUserPaymentUsername
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUserPaymentUsernameFactory : Function2<Scope, ParametersHolder, GetUserPaymentUsername> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUserPaymentUsername {
        // This is the only factory here that depends on UserRepository.
        return GetUserPaymentUsername(
            scope.get<UserRepository>()
        )
    }
}
