/*
 * Creates an OnDetourChanged use case whose single RideWizardRepository dependency is resolved
 * from the given Koin scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnDetourChanged

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnDetourChangedFactory : (Scope, ParametersHolder) -> OnDetourChanged {

    /**
     * A lookup failure for the repository propagates out of this call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        OnDetourChanged(scope.get<RideWizardRepository>())

}
