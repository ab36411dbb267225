/*
 * Answers whether the first-steps repository holds a temporary home address, as a Boolean that is
 * always wrapped as a success.
 */
package com.elviren.basedomain.usecase.firststeps

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.map
import com.elviren.basedomain.repository.FirstStepsRepository
import com.elviren.basedomain.right

class CheckIfHomeAddressPresent(
    private val firstStepsRepository: FirstStepsRepository
) : BaseUseCase<Boolean, BaseUseCase.None>() {

    override suspend fun execute(params: None): Either<Failure, Boolean> {
        // Any success maps to true and any failure collapses to false, so a failure is never
        // passed to the caller.
        return right(
            firstStepsRepository.getTemporaryHomeAddress()
                .map { true }
                .getOrElse(false)
        )
    }
}
