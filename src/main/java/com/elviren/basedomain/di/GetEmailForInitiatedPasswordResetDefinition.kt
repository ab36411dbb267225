/*
 * Creates GetEmailForInitiatedPasswordReset for Koin, backed by the auth repository from the
 * scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.loginregister.GetEmailForInitiatedPasswordReset
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implemented as a Function2 over Scope and ParametersHolder, which is the shape Koin expects of a
 * definition.
 */
internal object GetEmailForInitiatedPasswordResetDefinition :
    Function2<Scope, ParametersHolder, GetEmailForInitiatedPasswordReset> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetEmailForInitiatedPasswordReset {
        return GetEmailForInitiatedPasswordReset(authRepository = scope.get())
    }
}
