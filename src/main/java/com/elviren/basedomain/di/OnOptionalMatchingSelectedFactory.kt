/*
 * Creates an OnOptionalMatchingSelected use case from the RideWizardRepository that the given Koin
 * scope provides.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnOptionalMatchingSelected

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnOptionalMatchingSelectedFactory : (Scope, ParametersHolder) -> OnOptionalMatchingSelected {

    /**
     * Each invocation yields a new use case that shares the repository instance the scope hands
     * back.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        OnOptionalMatchingSelected(scope.get<RideWizardRepository>())

}
