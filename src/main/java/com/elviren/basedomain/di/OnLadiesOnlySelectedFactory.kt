/*
 * Creates an OnLadiesOnlySelected use case, wiring it to the RideWizardRepository available in the
 * supplied Koin scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnLadiesOnlySelected

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Being a function of scope and parameters, the object can stand in for a Koin definition lambda.
 */
internal object OnLadiesOnlySelectedFactory : (Scope, ParametersHolder) -> OnLadiesOnlySelected {

    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        OnLadiesOnlySelected(scope.get<RideWizardRepository>())

}
