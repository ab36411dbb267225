/*
 * Creates an OnReturnTripRouteValidation use case, handing it the RideWizardRepository resolved
 * from the Koin scope passed in.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripRouteValidation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnReturnTripRouteValidationFactory : (Scope, ParametersHolder) -> OnReturnTripRouteValidation {

    /**
     * Mirrors the outward route validation factory; only the constructed use case type differs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        OnReturnTripRouteValidation(scope.get<RideWizardRepository>())

}
