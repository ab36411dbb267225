/*
 * Creates the ClearEmailForInitiatedPasswordReset use case for Koin, wired to an auth repository
 * from the scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.loginregister.ClearEmailForInitiatedPasswordReset
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Matches Koin's definition signature of a scope plus parameters, so a module can pass this object
 * as the factory function.
 */
internal object ClearEmailForInitiatedPasswordResetDefinition :
    Function2<Scope, ParametersHolder, ClearEmailForInitiatedPasswordReset> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ClearEmailForInitiatedPasswordReset {
        return ClearEmailForInitiatedPasswordReset(authRepository = scope.get())
    }
}
