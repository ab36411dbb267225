/*
 * Builds a ForeignProfileViewModel for Koin from nine scope lookups: the coroutine context
 * provider, use cases for passenger data, block and follow toggles, foreign rating and shared past
 * rides, plus the Navigator.
 */
package com.elviren.profile.di

import com.elviren.basedomain.usecase.profile.FollowPerson
import com.elviren.basedomain.usecase.profile.GetForeignUserRatingById
import com.elviren.basedomain.usecase.profile.GetPassengerData
import com.elviren.basedomain.usecase.profile.GetPastMatchedRideWithAnotherUser
import com.elviren.basedomain.usecase.profile.UnfollowPerson
import com.elviren.basedomain.usecase.settings.BlockPerson
import com.elviren.basedomain.usecase.settings.UnblockPerson
import com.elviren.navigation.Navigator
import com.elviren.profile.foreignprofile.ForeignProfileViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing Function2 of Scope and ParametersHolder matches Koin's definition function type, so
 * this stateless object can be registered directly as the factory.
 */
internal object ForeignProfileViewModelDefinition :
    Function2<Scope, ParametersHolder, ForeignProfileViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder) = ForeignProfileViewModel(
        scope.get<CoroutineContextProvider>(),
        scope.get<GetPassengerData>(),
        scope.get<BlockPerson>(),
        scope.get<UnblockPerson>(),
        scope.get<FollowPerson>(),
        scope.get<UnfollowPerson>(),
        scope.get<Navigator>(),
        scope.get<GetForeignUserRatingById>(),
        scope.get<GetPastMatchedRideWithAnotherUser>(),
    )
}
