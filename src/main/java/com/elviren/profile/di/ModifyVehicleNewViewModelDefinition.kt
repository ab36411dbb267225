/*
 * Builds a ModifyVehicleNewViewModel for Koin by fetching all six of its constructor arguments
 * from the scope.
 */
package com.elviren.profile.di

import com.elviren.profile.myprofile.vehicle.ModifyVehicleNewViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ModifyVehicleNewViewModelDefinition : Function2<Scope, ParametersHolder, ModifyVehicleNewViewModel> {
    /**
     * All six lookups are resolved by inferred type, so two parameters of the same type receive
     * whatever the scope binds for that type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ModifyVehicleNewViewModel =
        ModifyVehicleNewViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
