/*
 * Builds a RegisterUserAndSendVerificationMail for Koin, passing the AuthRepository resolved from
 * the given scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.usecase.loginregister.RegisterUserAndSendVerificationMail
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RegisterUserAndSendVerificationMailFactory : Function2<Scope, ParametersHolder, RegisterUserAndSendVerificationMail> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RegisterUserAndSendVerificationMail {
        // Each call constructs a new use case object around the resolved AuthRepository.
        return RegisterUserAndSendVerificationMail(
            scope.get<AuthRepository>()
        )
    }
}
