/*
 * Use case that asks the auth repository to clear the email stored for the last password reset,
 * handing back the repository's Either result unchanged.
 */
package com.elviren.basedomain.usecase.loginregister

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.AuthRepository

class ClearEmailForInitiatedPasswordReset constructor(
    private val authRepository: AuthRepository
): BaseUseCase<Unit, Unit>() {

    override suspend fun execute(params: Unit): Either<Failure, Unit>
            = authRepository.clearLastEmailForPasswordReset()
}
