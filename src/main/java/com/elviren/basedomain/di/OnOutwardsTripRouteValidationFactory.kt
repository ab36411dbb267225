/*
 * Creates an OnOutwardsTripRouteValidation use case, supplying it with the RideWizardRepository
 * resolved from the Koin scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnOutwardsTripRouteValidation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnOutwardsTripRouteValidationFactory : (Scope, ParametersHolder) -> OnOutwardsTripRouteValidation {

    /**
     * The single dependency is looked up on every call, so it must be registered before this
     * definition is first used.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        OnOutwardsTripRouteValidation(scope.get<RideWizardRepository>())

}
