/*
 * Reports whether a temporary work address was stored during first steps by asking the repository
 * and turning its outcome into a boolean.
 */
package com.elviren.basedomain.usecase.firststeps

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.base.BaseUseCase.None
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.FirstStepsRepository
import com.elviren.basedomain.right

class CheckIfWorkAddressPresent(
    private val firstStepsRepository: FirstStepsRepository,
) : BaseUseCase<Boolean, None>() {
    /**
     * Any Left, whatever its failure, becomes false, so this use case never returns a failure.
     */
    override suspend fun execute(params: None): Either<Failure, Boolean> =
        when (firstStepsRepository.getTemporaryWorkAddress()) {
            is Either.Left -> false.right()
            is Either.Right -> true.right()
        }
}
