/*
 * Creates an OnOutwardsTripTimeValidation use case that needs the ride wizard and ride intent
 * repositories, both resolved from the Koin scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnOutwardsTripTimeValidation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnOutwardsTripTimeValidationFactory : (Scope, ParametersHolder) -> OnOutwardsTripTimeValidation {

    /**
     * The arguments are positional, so the wizard repository precedes the intent repository; a
     * missing definition for either makes get throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        OnOutwardsTripTimeValidation(scope.get<RideWizardRepository>(), scope.get<RideIntentRepository>())

}
