/*
 * Accepts one alternative by its id by delegating straight to the alternatives repository, which
 * supplies the Failure or Success result.
 */
package com.elviren.basedomain.usecase.alternatives

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.AlternativesRepository

class AcceptTwogoAlternative(
    private val alternativesRepository: AlternativesRepository
) : BaseUseCase<Success, AcceptTwogoAlternative.AcceptTwogoAlternativeParams>() {

    override suspend fun execute(params: AcceptTwogoAlternativeParams): Either<Failure, Success> =
        alternativesRepository.acceptTwogoAlternative(params.alternativeId)

    /**
     * alternativeId is forwarded unchanged, and no role or vehicle check applies here.
     */
    data class AcceptTwogoAlternativeParams(val alternativeId: String)

}
