/*
 * Builds a MyProfileViewModel for Koin by fetching its five constructor arguments from the scope.
 */
package com.elviren.profile.di

import com.elviren.profile.myprofile.MyProfileViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MyProfileViewModelDefinition : Function2<Scope, ParametersHolder, MyProfileViewModel> {
    /**
     * Each invocation constructs a new view model; whether its dependencies are shared depends on
     * how the scope defines them.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MyProfileViewModel =
        MyProfileViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
