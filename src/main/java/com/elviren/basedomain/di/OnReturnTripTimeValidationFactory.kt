/*
 * Creates an OnReturnTripTimeValidation use case from the ride wizard and ride intent repositories
 * found in the given Koin scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripTimeValidation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnReturnTripTimeValidationFactory : (Scope, ParametersHolder) -> OnReturnTripTimeValidation {

    /**
     * The constructor order is wizard repository first, then intent repository; swapping them
     * would not compile because their types differ.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        OnReturnTripTimeValidation(scope.get<RideWizardRepository>(), scope.get<RideIntentRepository>())

}
