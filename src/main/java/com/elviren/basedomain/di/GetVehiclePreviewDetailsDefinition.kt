/*
 * Constructs GetVehiclePreviewDetails for Koin around the vehicle repository supplied by the
 * scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.profile.GetVehiclePreviewDetails
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal module object for defining the [GetVehiclePreviewDetails] use case.
 */
internal object GetVehiclePreviewDetailsDefinition :
    Function2<Scope, ParametersHolder, GetVehiclePreviewDetails> {
    /**
     * Koin infers the repository type from the constructor parameter, so that type must have a
     * definition visible from this scope.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetVehiclePreviewDetails {
        return GetVehiclePreviewDetails(vehicleRepository = scope.get())
    }
}
