/*
 * Builds an AddLocationViewModel for Koin by fetching each of its nine constructor arguments from
 * the scope passed in.
 */
package com.elviren.profile.di

import com.elviren.profile.myprofile.locations.AddLocationViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddLocationViewModelDefinition : Function2<Scope, ParametersHolder, AddLocationViewModel> {
    /**
     * Each scope.get() takes its type from the matching constructor parameter, and Koin throws if
     * the scope has no definition for that type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddLocationViewModel =
        AddLocationViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
