/*
 * Produces a GetFollowSuggestions use case for Koin, injecting the CommunityRepository resolved
 * from the calling scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.CommunityRepository
import com.elviren.basedomain.usecase.profile.GetFollowSuggestions

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetFollowSuggestionsFactory : (Scope, ParametersHolder) -> GetFollowSuggestions {
    /**
     * Each call looks the repository up again, and the parameters holder is not read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        GetFollowSuggestions(scope.get(CommunityRepository::class))
}
