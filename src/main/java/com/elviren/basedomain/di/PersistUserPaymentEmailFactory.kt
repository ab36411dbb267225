/*
 * Creates PersistUserPaymentEmail for Koin, handing it the UserRepository looked up in the given
 * scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.usecase.settings.PersistUserPaymentEmail

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PersistUserPaymentEmailFactory : (Scope, ParametersHolder) -> PersistUserPaymentEmail {
    /**
     * This factory ignores any parameters supplied at injection time and depends only on the
     * scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        PersistUserPaymentEmail(scope.get(UserRepository::class))
}
