/*
 * Builds a DetailedRatingsFragmentViewModel for Koin by fetching its two constructor arguments
 * from the scope.
 */
package com.elviren.profile.di

import com.elviren.profile.myprofile.DetailedRatingsFragmentViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DetailedRatingsFragmentViewModelDefinition :
    Function2<Scope, ParametersHolder, DetailedRatingsFragmentViewModel> {
    /**
     * Changing the constructor's parameter types means the scope must supply definitions for the
     * new types.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DetailedRatingsFragmentViewModel =
        DetailedRatingsFragmentViewModel(
            scope.get(),
            scope.get()
        )
}
