/*
 * Builds the ProfileInfoViewModel for Koin, resolving from the scope the formatted imprint,
 * privacy and TOS use case, the coroutine context provider, current-user profile data, rating,
 * follower details and the Navigator.
 */
package com.elviren.profile.di

import com.elviren.basedomain.usecase.profile.GetCurrentUserProfileData
import com.elviren.basedomain.usecase.profile.GetCurrentUserRating
import com.elviren.basedomain.usecase.profile.GetDetailedFollowingAndFollowers
import com.elviren.basedomain.usecase.settings.GetFormattedImprintPrivacyAndTOS
import com.elviren.navigation.Navigator
import com.elviren.profile.myprofile.general.ProfileInfoViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileInfoViewModelDefinition :
    Function2<Scope, ParametersHolder, ProfileInfoViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder) = ProfileInfoViewModel(
        scope.get<GetFormattedImprintPrivacyAndTOS>(),
        scope.get<CoroutineContextProvider>(),
        scope.get<GetCurrentUserProfileData>(),
        scope.get<GetCurrentUserRating>(),
        scope.get<GetDetailedFollowingAndFollowers>(),
        scope.get<Navigator>(),
    )
}
