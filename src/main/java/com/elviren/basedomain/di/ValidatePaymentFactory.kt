/*
 * Builds a ValidatePayment for Koin through its no-argument constructor, so it needs nothing from
 * the scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.settings.ValidatePayment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValidatePaymentFactory : Function2<Scope, ParametersHolder, ValidatePayment> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ValidatePayment {
        return ValidatePayment(

        )
    }
}
