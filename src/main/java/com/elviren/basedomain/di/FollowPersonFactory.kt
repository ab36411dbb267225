/*
 * Constructs FollowPerson for Koin from the CommunityRepository in the scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.CommunityRepository
import com.elviren.basedomain.usecase.profile.FollowPerson

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FollowPersonFactory : (Scope, ParametersHolder) -> FollowPerson {
    /**
     * If no CommunityRepository is defined, Koin's get throws before FollowPerson is built, and
     * the parameters holder is never read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        FollowPerson(scope.get(CommunityRepository::class))
}
