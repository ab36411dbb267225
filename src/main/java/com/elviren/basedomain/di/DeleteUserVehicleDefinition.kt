/*
 * Constructs DeleteUserVehicle for Koin around the vehicle repository resolved from the scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.profile.DeleteUserVehicle
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal module object for defining the [DeleteUserVehicle] use case.
 */
internal object DeleteUserVehicleDefinition : Function2<Scope, ParametersHolder, DeleteUserVehicle> {
    /**
     * The repository is fetched from the scope passed in, not stored in this object, so each call
     * uses that scope's binding.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeleteUserVehicle =
        DeleteUserVehicle(vehicleRepository = scope.get())
}
