/*
 * Builds a FollowersViewModel for Koin by fetching its three constructor arguments from the scope.
 */
package com.elviren.profile.di

import com.elviren.profile.myprofile.followerfollowing.FollowersViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FollowersViewModelDefinition : Function2<Scope, ParametersHolder, FollowersViewModel> {
    /**
     * Any argument with no matching definition in the scope makes Koin throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FollowersViewModel = FollowersViewModel(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
