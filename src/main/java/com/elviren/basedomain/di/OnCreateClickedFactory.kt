/*
 * Creates an OnCreateClicked use case, which needs both the ride wizard and ride intent
 * repositories from the Koin scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnCreateClicked

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnCreateClickedFactory : (Scope, ParametersHolder) -> OnCreateClicked {

    /**
     * The wizard repository must come first and the intent repository second to match the
     * constructor's parameter order.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        OnCreateClicked(scope.get<RideWizardRepository>(), scope.get<RideIntentRepository>())

}
