/*
 * Builds a FollowPersonViewModel for Koin from four dependencies fetched from the scope.
 */
package com.elviren.profile.di

import com.elviren.profile.myprofile.followerfollowing.FollowPersonViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FollowPersonViewModelDefinition : Function2<Scope, ParametersHolder, FollowPersonViewModel> {
    /**
     * The arguments are matched to the constructor by position, and each lookup's type is inferred
     * from that position.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FollowPersonViewModel =
        FollowPersonViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
