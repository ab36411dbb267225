/*
 * Use case that reads the email stored for the last password reset; the Right value is nullable,
 * so callers must handle no email coming back.
 */
package com.elviren.basedomain.usecase.loginregister

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.AuthRepository

class GetEmailForInitiatedPasswordReset constructor(
    private val authRepository: AuthRepository
): BaseUseCase<String?, BaseUseCase.None>() {

    override suspend fun execute(params: BaseUseCase.None): Either<Failure, String?>
            = authRepository.getLastEmailForPasswordReset()
}
