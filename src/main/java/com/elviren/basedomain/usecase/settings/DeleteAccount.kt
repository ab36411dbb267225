/*
 * Deletes the account, then logs out, then resets branding to the default theme. It stops at the
 * first failing step and replaces the repository's failure with a settings-specific one.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.base.BaseUseCase.None
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.BrandingRepository
import com.elviren.basedomain.right

/**
 * Use case to delete user account.
 */
class DeleteAccount(
    private val authRepository: AuthRepository,
    private val brandingRepository: BrandingRepository
) : BaseUseCase<DeleteAccountResult, None>() {

    override suspend fun execute(params: None): Either<Failure, DeleteAccountResult> {
        // Any deletion failure becomes DeleteAccountFailure, dropping the repository's own failure
        // detail, and logout is not attempted.
        when (authRepository.deleteAccount()) {
            is Either.Left -> return left(Failure.SettingsFailure.DeleteAccountFailure)
            is Either.Right -> Unit
        }
        // Reached only after a successful deletion. A logout failure returns LogoutFailure,
        // leaving the account deleted but branding unchanged.
        when (authRepository.logout()) {
            is Either.Left -> return left(Failure.SettingsFailure.LogoutFailure)
            is Either.Right -> Unit
        }
        brandingRepository.setBrandingThemeToDefault()
        // shouldLogOut is always true on this path.
        return right(DeleteAccountResult(true))
    }
}
