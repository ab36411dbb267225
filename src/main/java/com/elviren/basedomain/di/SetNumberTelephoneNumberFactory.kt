/*
 * Builds a SetNumberTelephoneNumber for Koin, giving it the TelephonyRepository resolved from the
 * given scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.TelephonyRepository
import com.elviren.basedomain.usecase.settings.SetNumberTelephoneNumber
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetNumberTelephoneNumberFactory : Function2<Scope, ParametersHolder, SetNumberTelephoneNumber> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetNumberTelephoneNumber {
        // The single positional argument must match the constructor's TelephonyRepository
        // parameter.
        return SetNumberTelephoneNumber(
            scope.get<TelephonyRepository>()
        )
    }
}
