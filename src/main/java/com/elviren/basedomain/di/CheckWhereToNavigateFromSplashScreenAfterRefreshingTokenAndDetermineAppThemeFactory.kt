/*
 * Builds a CheckWhereToNavigateFromSplashScreenAfterRefreshingTokenAndDetermineAppTheme for Koin
 * by resolving an AuthRepository, a UserDataFetcher and a BrandingRepository from the given scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.BrandingRepository
import com.elviren.basedomain.usecase.UserDataFetcher
import com.elviren.basedomain.usecase.splash.CheckWhereToNavigateFromSplashScreenAfterRefreshingTokenAndDetermineAppTheme
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckWhereToNavigateFromSplashScreenAfterRefreshingTokenAndDetermineAppThemeFactory : Function2<Scope, ParametersHolder, CheckWhereToNavigateFromSplashScreenAfterRefreshingTokenAndDetermineAppTheme> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CheckWhereToNavigateFromSplashScreenAfterRefreshingTokenAndDetermineAppTheme {
        // Unlike the other factories here, it also depends on UserDataFetcher, a type from the use
        // case package rather than a repository, so that type must be registered in a scope Koin
        // can reach.
        return CheckWhereToNavigateFromSplashScreenAfterRefreshingTokenAndDetermineAppTheme(
            scope.get<AuthRepository>(),
            scope.get<UserDataFetcher>(),
            scope.get<BrandingRepository>()
        )
    }
}
