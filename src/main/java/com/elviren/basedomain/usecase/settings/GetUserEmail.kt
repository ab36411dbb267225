/*
 * Reads the signed-in user's info from the auth repository and wraps only its email in a result
 * type.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.base.BaseUseCase.None
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.right

class GetUserEmail(private val authRepository: AuthRepository) :
    BaseUseCase<GetUserEmailResult, None>() {
    override suspend fun execute(params: None): Either<Failure, GetUserEmailResult> {
        // Failures pass through unchanged, and every user info field except email is discarded.
        return when (val userInfo = authRepository.getUserInfo()) {
            is Either.Left -> userInfo
            is Either.Right -> right(GetUserEmailResult(userInfo.b.email))
        }
    }
}
