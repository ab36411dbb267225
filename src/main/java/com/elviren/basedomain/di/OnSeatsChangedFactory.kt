/*
 * Creates an OnSeatsChanged use case whose sole RideWizardRepository dependency is resolved from
 * the given Koin scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnSeatsChanged

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnSeatsChangedFactory : (Scope, ParametersHolder) -> OnSeatsChanged {

    /**
     * If that repository has no definition, Koin throws here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        OnSeatsChanged(scope.get<RideWizardRepository>())

}
