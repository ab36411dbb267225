/*
 * Creates an OnRentalVehicleChanged use case backed by the RideWizardRepository taken from the
 * given Koin scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnRentalVehicleChanged

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnRentalVehicleChangedFactory : (Scope, ParametersHolder) -> OnRentalVehicleChanged {

    /**
     * A new use case is built per call, reusing whichever repository instance the scope resolves.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        OnRentalVehicleChanged(scope.get<RideWizardRepository>())

}
