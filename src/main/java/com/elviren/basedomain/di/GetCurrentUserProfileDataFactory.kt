/*
 * Produces GetCurrentUserProfileData for Koin, taking its single UserRepository from whichever
 * scope is resolving the definition.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.usecase.profile.GetCurrentUserProfileData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetCurrentUserProfileDataFactory : Function2<Scope, ParametersHolder, com.elviren.basedomain.usecase.profile.GetCurrentUserProfileData> {
    /**
     * The parameters holder is unused, so values passed at injection time have no effect on the
     * result.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parameters: org.koin.core.parameter.ParametersHolder
    ): com.elviren.basedomain.usecase.profile.GetCurrentUserProfileData = GetCurrentUserProfileData(
        scope.get<UserRepository>(),
    )
}
