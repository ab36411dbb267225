/*
 * Supplies Koin with an AddNewUserVehicle built from a vehicle repository taken out of the
 * resolving scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.profile.AddNewUserVehicle
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal module object for defining the [AddNewUserVehicle] use case.
 */
internal object AddNewUserVehicleDefinition : Function2<Scope, ParametersHolder, AddNewUserVehicle> {
    /**
     * Each call constructs a new instance, and Koin throws if no repository definition can be
     * resolved.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AddNewUserVehicle {
        return AddNewUserVehicle(vehicleRepository = scope.get())
    }
}
