/*
 * Decides whether the ladies-only option is visible. It is true only when the locally stored
 * user's gender is Female.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.map
import com.elviren.basedomain.model.core.Gender
import com.elviren.basedomain.repository.UserRepository

class GetIsLadiesOnlyState(
    private val userRepository: UserRepository
) : BaseUseCase<GetIsWomanOnlyStateResult, BaseUseCase.None>() {

    /**
     * A failure from the local user lookup is passed through unchanged rather than defaulting to
     * hidden.
     */
    override suspend fun execute(params: None): Either<Failure, GetIsWomanOnlyStateResult> =
        userRepository.getLocalUser().map { user -> GetIsWomanOnlyStateResult(user.gender is Gender.Female) }
}
