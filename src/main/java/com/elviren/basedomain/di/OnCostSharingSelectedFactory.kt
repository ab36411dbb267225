/*
 * Creates an OnCostSharingSelected use case from the RideWizardRepository that the given Koin
 * scope resolves.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnCostSharingSelected

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnCostSharingSelectedFactory : (Scope, ParametersHolder) -> OnCostSharingSelected {

    /**
     * A new use case is built on each call, but the repository is whatever instance the scope
     * returns.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        OnCostSharingSelected(scope.get<RideWizardRepository>())

}
