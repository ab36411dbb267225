/*
 * Builds a TryVerifyPhoneNumber for Koin from the TelephonyRepository in the given scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.TelephonyRepository
import com.elviren.basedomain.usecase.settings.TryVerifyPhoneNumber
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TryVerifyPhoneNumberFactory : Function2<Scope, ParametersHolder, TryVerifyPhoneNumber> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TryVerifyPhoneNumber {
        // Each call yields a new use case object wrapping the resolved repository.
        return TryVerifyPhoneNumber(
            scope.get<TelephonyRepository>()
        )
    }
}
