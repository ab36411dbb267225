/*
 * Builds an OnVehicleInput for Koin with its no-argument constructor, so nothing is resolved from
 * the scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.profile.OnVehicleInput
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnVehicleInputFactory : Function2<Scope, ParametersHolder, OnVehicleInput> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnVehicleInput {
        return OnVehicleInput(

        )
    }
}
