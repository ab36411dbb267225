/*
 * Constructs DeleteUserVehicleImage for Koin, handing it the vehicle repository that the calling
 * scope resolves.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.profile.DeleteUserVehicleImage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal module object for defining the [DeleteUserVehicleImage] use case.
 */
internal object DeleteUserVehicleImageDefinition : Function2<Scope, ParametersHolder, DeleteUserVehicleImage> {
    /**
     * Any resolution error from scope.get() propagates out of invoke to whoever requested the use
     * case.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeleteUserVehicleImage =
        DeleteUserVehicleImage(vehicleRepository = scope.get())
}
