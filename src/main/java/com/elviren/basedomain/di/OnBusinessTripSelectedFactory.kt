/*
 * Creates an OnBusinessTripSelected use case backed by the RideWizardRepository found in the Koin
 * scope passed in.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnBusinessTripSelected

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Because it implements this function type, the object can be passed directly as a Koin
 * definition.
 */
internal object OnBusinessTripSelectedFactory : (Scope, ParametersHolder) -> OnBusinessTripSelected {

    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        OnBusinessTripSelected(scope.get<RideWizardRepository>())

}
