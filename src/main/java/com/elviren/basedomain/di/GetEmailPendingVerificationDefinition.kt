/*
 * Supplies Koin with GetEmailPendingVerification, built on the auth repository taken from the
 * scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.loginregister.GetEmailPendingVerification
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Holds no state, so the one object can serve every resolution of this use case.
 */
internal object GetEmailPendingVerificationDefinition : Function2<Scope, ParametersHolder, GetEmailPendingVerification> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetEmailPendingVerification {
        return GetEmailPendingVerification(authRepository = scope.get())
    }
}
