/*
 * Changes the password through the auth repository and returns a redirect to the login/register
 * screen. Only after a successful change does it reset branding to the default theme, log out and
 * redirect. A failed change is returned as is, with no other side effects.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.RedirectTo
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.BrandingRepository
import com.elviren.basedomain.right

/**
 * Use case to change user password.
 * Then it redirects user to login/register screen.
 */
class ChangeUserPassword(
    private val authRepository: AuthRepository,
    private val brandingRepository: BrandingRepository
) : BaseUseCase<RedirectTo, ChangeUserPassword.ChangePasswordParams>() {
    override suspend fun execute(params: ChangePasswordParams): Either<Failure, RedirectTo> {
        return when (val result = authRepository.changePassword(
            newPassword = params.newPassword,
            oldPassword = params.oldPassword
        )) {
            is Either.Left -> result
            is Either.Right -> {
                // Branding reset and logout run in this order. Their results are not inspected, so
                // the redirect is returned whatever they yield.
                brandingRepository.setBrandingThemeToDefault()
                authRepository.logout()
                right(RedirectTo.ToLoginRegister)
            }
        }
    }

    /**
     * Holds the two passwords. They are passed on to changePassword by name, so their order here
     * does not matter.
     */
    data class ChangePasswordParams(val newPassword: String, val oldPassword: String)

}
