/*
 * Builds an AddTelephoneNumberViewModel for Koin by fetching its five constructor arguments from
 * the scope.
 */
package com.elviren.profile.di

import com.elviren.profile.myprofile.settings.AddTelephoneNumberViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddTelephoneNumberViewModelDefinition : Function2<Scope, ParametersHolder, AddTelephoneNumberViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddTelephoneNumberViewModel {
        // Each call returns a new view model; only the scoped dependencies are shared, as the
        // scope's own definitions decide.
        return AddTelephoneNumberViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
