/*
 * Looks up the signed-in user's own rating in two steps: the current auth is fetched first, and
 * its userId is then passed to the user repository.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMapSuspend
import com.elviren.basedomain.model.ProfileRating
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.UserRepository

class GetCurrentUserRating(
    private val authRepository: AuthRepository,
    val userRepository: UserRepository
) : BaseUseCase<ProfileRating, BaseUseCase.None>() {
    /**
     * The rating lookup runs inside flatMapSuspend on the auth result, so it needs a successful
     * auth and its Either becomes the result.
     */
    override suspend fun execute(params: None): Either<Failure, ProfileRating> =
        authRepository.getCurrentAuth().flatMapSuspend { auth ->
            userRepository.getUserRating(auth.userId)
        }
}
