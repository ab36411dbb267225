/*
 * Use case that fetches the last stored Registration from the auth repository, returning its
 * Either unchanged; the Right value may be null, which callers must handle.
 */
package com.elviren.basedomain.usecase.loginregister

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.Registration
import com.elviren.basedomain.repository.AuthRepository

class GetEmailPendingVerification constructor(
    private val authRepository: AuthRepository
): BaseUseCase<Registration?, BaseUseCase.None>() {

    override suspend fun execute(params: None): Either<Failure, Registration?>
            = authRepository.getLastRegistration()
}
