/*
 * Provides ModifyUserVehicle to Koin, constructed with the vehicle repository resolved from the
 * scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.profile.ModifyUserVehicle
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal module object for defining the [ModifyUserVehicle] use case.
 */
internal object ModifyUserVehicleDefinition : Function2<Scope, ParametersHolder, ModifyUserVehicle> {
    /**
     * Returns a new instance on each call; whether Koin reuses it depends on how the module
     * registers this definition.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ModifyUserVehicle =
        ModifyUserVehicle(vehicleRepository = scope.get())
}
