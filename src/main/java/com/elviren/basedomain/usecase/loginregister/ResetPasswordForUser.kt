/*
 * Checks a new password and an rprq value, then asks the repository to reset the password with
 * them and exchangeId. The checks run in order, so an invalid password is reported even when rprq
 * is also empty.
 */
package com.elviren.basedomain.usecase.loginregister

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.util.isValidPassword

class ResetPasswordForUser(private val authRepository: AuthRepository) : BaseUseCase<Unit, ResetPasswordForUser.ResetPasswordParams>() {

    override suspend fun execute(params: ResetPasswordParams): Either<Failure, Unit> = when {
        // A password that fails isValidPassword yields InvalidUserNameOrPassword, and the
        // repository is not called.
        !params.newPassword.isValidPassword() -> left(Failure.LoginRegisterFailure.InvalidUserNameOrPassword)
        // Only emptiness is tested here; exchangeId goes to the repository without any check.
        params.rprq.isEmpty() -> left(Failure.LoginRegisterFailure.InvalidRprq)
        else -> authRepository.resetPassword(params.newPassword, params.exchangeId, params.rprq)
    }

    data class ResetPasswordParams(
        val newPassword: String,
        val exchangeId: String,
        val rprq: String
    )
}
