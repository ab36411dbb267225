/*
 * Starts a password reset for an email through the auth repository and, only when that call
 * succeeds, saves the email as the last password-reset email.
 */
package com.elviren.basedomain.usecase.loginregister

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.onSuccessSuspending
import com.elviren.basedomain.repository.AuthRepository

class InitiatePasswordReset(
    val authRepository: AuthRepository
): BaseUseCase<Unit, InitiatePasswordReset.InitiatePasswordResetParams>() {
    data class InitiatePasswordResetParams(
        val email: String
    )

    override suspend fun execute(params: InitiatePasswordResetParams): Either<Failure, Unit> {
        val result = authRepository.initiatePasswordReset(params.email)
        result.onSuccessSuspending {
            authRepository.saveLastEmailForPasswordReset(params.email)
        }
        /**
         * The value returned is always the reset request's own result, never anything produced by
         * the save.
         */
        return result
    }
}
