/*
 * Builds HandleDeepLink for Koin from the AuthRepository and the UserDataFetcher, both resolved
 * from the calling scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.usecase.HandleDeepLink
import com.elviren.basedomain.usecase.UserDataFetcher

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HandleDeepLinkFactory : (Scope, ParametersHolder) -> HandleDeepLink {
    /**
     * UserDataFetcher needs its own definition in the scope as well.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): HandleDeepLink =
        HandleDeepLink(scope.get<AuthRepository>(),scope.get<UserDataFetcher>())
}
