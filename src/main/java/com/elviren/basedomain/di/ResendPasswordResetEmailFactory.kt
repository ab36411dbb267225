/*
 * Creates a ResendPasswordResetEmail backed by the AuthRepository resolved from the Koin scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.usecase.loginregister.ResendPasswordResetEmail
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResendPasswordResetEmailFactory : Function2<Scope, ParametersHolder, ResendPasswordResetEmail> {
    /**
     * Injection parameters are ignored, and the AuthRepository lookup happens on each call.
     */
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): ResendPasswordResetEmail =
        ResendPasswordResetEmail(
            authRepository = scope.get<AuthRepository>(),
        )
}
