/*
 * Use case that clears the last stored registration through the auth repository, taking the None
 * marker as its parameter and returning the repository's Either directly.
 */
package com.elviren.basedomain.usecase.loginregister

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.AuthRepository

class ClearEmailPendingVerification constructor(
    private val authRepository: AuthRepository
): BaseUseCase<Unit, BaseUseCase.None>() {

    override suspend fun execute(params: BaseUseCase.None): Either<Failure, Unit>
            = authRepository.clearLastRegistration()
}
