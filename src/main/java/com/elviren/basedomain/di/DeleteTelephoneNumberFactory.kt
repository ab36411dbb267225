/*
 * Builds a DeleteTelephoneNumber for Koin, passing it the TelephonyRepository resolved from the
 * given scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.TelephonyRepository
import com.elviren.basedomain.usecase.settings.DeleteTelephoneNumber
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteTelephoneNumberFactory : Function2<Scope, ParametersHolder, DeleteTelephoneNumber> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteTelephoneNumber {
        // A missing TelephonyRepository definition surfaces only when this factory runs.
        return DeleteTelephoneNumber(
            scope.get<TelephonyRepository>()
        )
    }
}
