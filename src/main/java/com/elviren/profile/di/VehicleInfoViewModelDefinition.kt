/*
 * Builds a VehicleInfoViewModel for Koin by fetching its two constructor arguments from the scope.
 */
package com.elviren.profile.di

import com.elviren.profile.myprofile.vehicle.VehicleInfoViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VehicleInfoViewModelDefinition : Function2<Scope, ParametersHolder, VehicleInfoViewModel> {

    /**
     * If a constructor parameter's type has no definition in the scope, Koin throws at
     * construction.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): VehicleInfoViewModel = VehicleInfoViewModel(
        scope.get(),
        scope.get()
    )
}
