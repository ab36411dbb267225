/*
 * Supplies Koin with a FilterFollowSuggestions use case backed by the CommunityRepository resolved
 * from the requesting scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.CommunityRepository
import com.elviren.basedomain.usecase.profile.FilterFollowSuggestions

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FilterFollowSuggestionsFactory : (Scope, ParametersHolder) -> FilterFollowSuggestions {
    /**
     * Any parameters passed at injection time are left unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        FilterFollowSuggestions(scope.get(CommunityRepository::class))
}
