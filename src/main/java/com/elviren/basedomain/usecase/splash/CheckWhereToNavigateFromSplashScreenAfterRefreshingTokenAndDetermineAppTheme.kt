/*
 * Picks the splash screen's next destination. It reads the stored token, refreshes it, loads user
 * info and prefetches user data, stopping at the first failure. A missing stored token returns
 * NoActiveUser with no logout. A failed refresh, user-info fetch or prefetch resets branding to
 * default, logs out and returns AccessTokenError. Users who have not finished first steps go there
 * before any prefetch. Otherwise the prefetched settings choose org assignment, site assignment or
 * home.
 */
package com.elviren.basedomain.usecase.splash

import com.elviren.basedomain.Either
import com.elviren.basedomain.Either.Left
import com.elviren.basedomain.Either.Right
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.base.BaseUseCase.None
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.model.PersonWithSettings
import com.elviren.basedomain.model.core.RedirectTo
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.BrandingRepository
import com.elviren.basedomain.right
import com.elviren.basedomain.usecase.UserDataFetcher

class CheckWhereToNavigateFromSplashScreenAfterRefreshingTokenAndDetermineAppTheme(
    private val authRepository: AuthRepository,
    private val userDataPreFetcher: UserDataFetcher,
    private val brandingRepository: BrandingRepository
) : BaseUseCase<RedirectTo, None>() {

    override suspend fun execute(params: None): Either<Failure, RedirectTo> {
        val currentToken = authRepository.getCurrentUserAccessToken()
        if (currentToken is Left) {
            return left(Failure.NoActiveUser)
        }
        // The cast holds because the Left case already returned, and only the refresh token is
        // used from here on.
        val currentRefreshToken = (currentToken as Right).b.refreshToken

        val refreshedToken = authRepository.refreshAccessToken(currentRefreshToken)
        if (refreshedToken is Left) {
            logoutAndResetBrandingTheme()
            return left(Failure.AccessTokenError)
        }

        val userInfo = authRepository.getUserInfo()
        if (userInfo is Left) {
            logoutAndResetBrandingTheme()
            return left(Failure.AccessTokenError)
        }

        val firstStepsStatus: Boolean = (userInfo as Right).b.firstStepsStatus
        // Returning here skips the prefetch, so the site check never runs for these users.
        if (!firstStepsStatus) {
            return right(RedirectTo.ToFirstSteps)
        }
        val fetchUserData = userDataPreFetcher.preFetchUserData()
        if (fetchUserData is Left) {
            logoutAndResetBrandingTheme()
            return left(Failure.AccessTokenError)
        }
        return checkSiteAssignment(fetchUserData as Right)
    }

    /**
     * Free users are routed by org assignment alone, and hasBeenAssignedSite is read only for
     * other users; e.g. a free user with completed org assignment goes home.
     */
    private fun checkSiteAssignment(it: Right<PersonWithSettings>): Right<RedirectTo> =
        right(
            when {
                it.b.person.isFreeUser -> when {
                    !it.b.hasCompletedOrgAssignment -> RedirectTo.OrgAssignment
                    else -> RedirectTo.ToHomeScreen
                }
                it.b.hasBeenAssignedSite -> RedirectTo.ToHomeScreen
                else -> RedirectTo.SiteAssignment
            }
        )

    private suspend fun logoutAndResetBrandingTheme() {
        // The theme is reset to default before the logout call runs.
        brandingRepository.setBrandingThemeToDefault()
        authRepository.logout()
    }
}
