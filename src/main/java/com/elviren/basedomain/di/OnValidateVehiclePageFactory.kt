/*
 * Creates an OnValidateVehiclePage use case, wiring it to the RideWizardRepository available in
 * the supplied Koin scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnValidateVehiclePage

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnValidateVehiclePageFactory : (Scope, ParametersHolder) -> OnValidateVehiclePage {

    /**
     * A fresh use case is constructed on every call, built around the repository the scope
     * returns.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        OnValidateVehiclePage(scope.get<RideWizardRepository>())

}
