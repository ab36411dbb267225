/*
 * Builds a FollowingViewModel for Koin by fetching its five constructor arguments from the scope.
 */
package com.elviren.profile.di

import com.elviren.profile.myprofile.followerfollowing.FollowingViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FollowingViewModelDefinition : Function2<Scope, ParametersHolder, FollowingViewModel> {
    /**
     * Each get() is typed by the constructor parameter at the same position.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FollowingViewModel =
        FollowingViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
