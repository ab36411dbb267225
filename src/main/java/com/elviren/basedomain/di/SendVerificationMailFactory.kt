/*
 * Provides SendVerificationMail to Koin, built on the AuthRepository pulled from the requesting
 * scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.usecase.loginregister.SendVerificationMail

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SendVerificationMailFactory : (Scope, ParametersHolder) -> SendVerificationMail {
    /**
     * Nothing is read from the parameters holder, so injection arguments do not change the result.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        SendVerificationMail(scope.get(AuthRepository::class))
}
