/*
 * Passes the names stored after login straight through from the first steps repository, so a
 * failure there reaches the caller unchanged.
 */
package com.elviren.basedomain.usecase.firststeps

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.base.BaseUseCase.None
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Name
import com.elviren.basedomain.repository.FirstStepsRepository

class GetUserNameForGreeting(
    private val firstStepsRepository: FirstStepsRepository
): BaseUseCase<Name, None>() {
    override suspend fun execute(params: None): Either<Failure, Name> =
        firstStepsRepository.getUserNamesAfterLogin()
}
