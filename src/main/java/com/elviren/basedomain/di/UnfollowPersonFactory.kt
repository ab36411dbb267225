/*
 * Builds UnfollowPerson for Koin using the CommunityRepository resolved from the calling scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.CommunityRepository
import com.elviren.basedomain.usecase.profile.UnfollowPerson

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnfollowPersonFactory : (Scope, ParametersHolder) -> UnfollowPerson {
    /**
     * The parameters holder is never consulted, so the scope alone decides the result.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        UnfollowPerson(scope.get(CommunityRepository::class))
}
