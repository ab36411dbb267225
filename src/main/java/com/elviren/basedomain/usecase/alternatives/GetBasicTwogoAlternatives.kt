/*
 * Loads the alternatives offered for one ride intent from the repository and reduces each one to
 * its id, the role of its new intent, and the list of changes built by toMappedChanges.
 */
package com.elviren.basedomain.usecase.alternatives

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.map
import com.elviren.basedomain.repository.AlternativesRepository

class GetBasicTwogoAlternatives(
    private val publicTransportRepository: AlternativesRepository,
) : BaseUseCase<BasicTwogoTransportAlternativesResult, GetBasicTwogoAlternatives.GetBasicTwogoAlternativesParams>() {
    override suspend fun execute(params: GetBasicTwogoAlternativesParams): Either<Failure, BasicTwogoTransportAlternativesResult> {
        return with(params) {
            // Each repository element becomes one BasicTwogoAlternative, in the same order, and
            // the list is wrapped in a single result.
            publicTransportRepository.getTwogoAlternativesForRideIntent(forIntentId).map { data ->
                val basicTwogoRides =
                    data.map { twogoTransportResult ->
                        BasicTwogoAlternative(
                            id = twogoTransportResult.id,
                            role = twogoTransportResult.newIntent.role,
                            list = twogoTransportResult.toMappedChanges(),
                        )
                    }

                BasicTwogoTransportAlternativesResult(basicTwogoRides)
            }
        }
    }

    /**
     * Identifies the ride intent whose alternatives are requested.
     */
    data class GetBasicTwogoAlternativesParams(
        val forIntentId: String,
    )
}
