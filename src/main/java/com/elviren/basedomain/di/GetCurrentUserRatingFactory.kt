/*
 * Builds GetCurrentUserRating for Koin from the auth and user repositories found in the resolving
 * scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.usecase.profile.GetCurrentUserRating
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetCurrentUserRatingFactory : Function2<Scope, ParametersHolder, com.elviren.basedomain.usecase.profile.GetCurrentUserRating> {
    /**
     * The arguments are positional, so the auth repository goes first and the user repository
     * second, matching the constructor's order.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parameters: org.koin.core.parameter.ParametersHolder
    ): com.elviren.basedomain.usecase.profile.GetCurrentUserRating = GetCurrentUserRating(
        scope.get<AuthRepository>(),
        scope.get<UserRepository>(),
    )
}
