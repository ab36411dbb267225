/*
 * Resends a password reset by reading the email last stored for a reset and chaining a new reset
 * for that address through flatMapSuspend.
 */
package com.elviren.basedomain.usecase.loginregister

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMapSuspend
import com.elviren.basedomain.repository.AuthRepository

class ResendPasswordResetEmail(private val authRepository: AuthRepository) : BaseUseCase<Unit, BaseUseCase.None>(){

    override suspend fun execute(params: BaseUseCase.None): Either<Failure, Unit> =
        authRepository.getLastEmailForPasswordReset().flatMapSuspend {
            authRepository.initiatePasswordReset(it)
        }
}
