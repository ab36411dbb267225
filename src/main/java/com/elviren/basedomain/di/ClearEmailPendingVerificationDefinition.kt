/*
 * Provides ClearEmailPendingVerification to Koin, resolving its auth repository from the scope
 * when the use case is created.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.loginregister.ClearEmailPendingVerification
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClearEmailPendingVerificationDefinition :
    Function2<Scope, ParametersHolder, ClearEmailPendingVerification> {
    /**
     * scope.get() infers the requested type from the constructor parameter, so changing that type
     * changes what Koin looks up.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ClearEmailPendingVerification {
        return ClearEmailPendingVerification(authRepository = scope.get())
    }
}
