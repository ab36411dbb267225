/*
 * Builds an AddVehicleNewViewModel for Koin from three dependencies fetched from the scope.
 */
package com.elviren.profile.di

import com.elviren.profile.myprofile.vehicle.AddVehicleNewViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddVehicleNewViewModelDefinition : Function2<Scope, ParametersHolder, AddVehicleNewViewModel> {
    /**
     * The type of each argument is inferred from the constructor, so no explicit type parameters
     * are needed.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddVehicleNewViewModel = AddVehicleNewViewModel(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
