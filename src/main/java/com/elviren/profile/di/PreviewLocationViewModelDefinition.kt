/*
 * Builds a PreviewLocationViewModel for Koin from two dependencies fetched from the scope.
 */
package com.elviren.profile.di

import com.elviren.profile.myprofile.locations.PreviewLocationViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PreviewLocationViewModelDefinition : Function2<Scope, ParametersHolder, PreviewLocationViewModel> {
    /**
     * Koin infers the type of each get() from the constructor, so these calls must match its
     * parameter list.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PreviewLocationViewModel =
        PreviewLocationViewModel(
            scope.get(),
            scope.get()
        )
}
