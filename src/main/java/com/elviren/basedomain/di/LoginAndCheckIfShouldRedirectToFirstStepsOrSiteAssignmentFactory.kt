/*
 * Builds LoginAndCheckIfShouldRedirectToFirstStepsOrSiteAssignment for Koin from the
 * AuthRepository and UserDataFetcher resolved in the calling scope, the same pair
 * HandleDeepLinkFactory resolves.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.usecase.UserDataFetcher
import com.elviren.basedomain.usecase.loginregister.LoginAndCheckIfShouldRedirectToFirstStepsOrSiteAssignment

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoginAndCheckIfShouldRedirectToFirstStepsOrSiteAssignmentFactory : (Scope, ParametersHolder) -> LoginAndCheckIfShouldRedirectToFirstStepsOrSiteAssignment {
    /**
     * Both dependencies are looked up again on each call.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): LoginAndCheckIfShouldRedirectToFirstStepsOrSiteAssignment =
        LoginAndCheckIfShouldRedirectToFirstStepsOrSiteAssignment(scope.get<AuthRepository>(),scope.get<UserDataFetcher>())
}
