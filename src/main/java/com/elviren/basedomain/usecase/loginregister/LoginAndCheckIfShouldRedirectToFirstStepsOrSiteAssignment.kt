/*
 * Logs a user in with email and password, stores the returned auth, then decides which screen the
 * user should land on. Control runs execute, then getUserInfo, then prefetchData, then redirectTo,
 * and each step runs only when the one before it returned Right. A failed login or prefetch
 * returns its failure unchanged, while a failed user info lookup becomes a redirect to
 * login/register.
 */
package com.elviren.basedomain.usecase.loginregister

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.PersonWithSettings
import com.elviren.basedomain.model.core.RedirectTo
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.right
import com.elviren.basedomain.usecase.UserDataFetcher

class LoginAndCheckIfShouldRedirectToFirstStepsOrSiteAssignment(
    private val authRepository: AuthRepository,
    private val userDataPreFetcher: UserDataFetcher
) : BaseUseCase<RedirectTo, LoginAndCheckIfShouldRedirectToFirstStepsOrSiteAssignment.LoginParams>() {
    override suspend fun execute(params: LoginParams): Either<Failure, RedirectTo> {
        return when (val login = authRepository.login(params.email, params.password)) {
            is Either.Right -> {
                // The auth is stored before getUserInfo runs, so the user info lookup happens
                // after the credentials are saved.
                authRepository.writeAuth(login.b)
                getUserInfo()
            }
            is Either.Left -> login
        }
    }

    // A failed user info lookup sends the user back to login/register instead of returning the failure
    private suspend fun getUserInfo(): Either<Failure, RedirectTo> =
        when (val userInfo = authRepository.getUserInfo()) {
            is Either.Left -> right(RedirectTo.ToLoginRegister)
            is Either.Right -> {
                // A false firstStepsStatus sends the user to first steps without prefetching any
                // user data.
                if (!userInfo.b.firstStepsStatus) {
                    right(RedirectTo.ToFirstSteps)
                } else {
                    prefetchData()
                }
            }
        }

    private suspend fun prefetchData(): Either<Failure, RedirectTo> =
        when (val userData = userDataPreFetcher.preFetchUserData()) {
            is Either.Left -> userData
            is Either.Right -> redirectTo(userData)
        }

    private fun redirectTo(userDataAndSettings: Either.Right<PersonWithSettings>) = with(userDataAndSettings.b) {
        // Free users are judged only by org assignment, and site assignment counts only for other
        // users; for example, a free user with a site but no completed org assignment gets
        // OrgAssignment.
        val redirectTo = when {
            person.isFreeUser -> {
                if (hasCompletedOrgAssignment) RedirectTo.ToHomeScreen else RedirectTo.OrgAssignment
            }
            hasBeenAssignedSite -> {
                RedirectTo.ToHomeScreen
            }
            else -> {
                RedirectTo.SiteAssignment
            }
        }
        right(redirectTo)
    }

    data class LoginParams(val email: String, val password: String)
}
