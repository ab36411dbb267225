/*
 * Creates a DeleteUserPaymentEmail use case for Koin, backed by the UserRepository found in the
 * scope it is given.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.usecase.settings.DeleteUserPaymentEmail

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteUserPaymentEmailFactory : (Scope, ParametersHolder) -> DeleteUserPaymentEmail {
    /**
     * The only input is the scope, and any parameters passed at injection time are discarded.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        DeleteUserPaymentEmail(scope.get(UserRepository::class))
}
