/*
 * Records a user's decisions on optional ride matches by turning each declined and each confirmed
 * other intent into its own concurrent repository call. It then waits for all of those calls to
 * finish, refreshes the ride intents and returns Success.
 */
package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.OptionalMatchingRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.right
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class SubmitOptionalMatching(
    private val optionalMatchingRepository: OptionalMatchingRepository,
    private val homeRideRepository: RideIntentRepository
) : BaseUseCase<Success, SubmitOptionalMatching.SubmitOptionalMatchingParams>() {
    /**
     * Because of coroutineScope, if any one call throws, the remaining calls are cancelled and the
     * exception propagates out of execute.
     */
    override suspend fun execute(params: SubmitOptionalMatchingParams): Either<Failure, Success> =
        coroutineScope {
            // All declines and confirmations start at once with no order between them; for
            // example, two declined entries and one confirmed entry give three parallel calls.
            val declineRequests = params.declinedIds.map { otherIntent ->
                async {
                    optionalMatchingRepository.declineMatchForUser(
                        userId = otherIntent.personId,
                        ownIntentId = params.intentId,
                        otherIntentId = otherIntent.otherIntentId
                    )
                }
            }

            val approveRequests = params.confirmedIds.map { otherIntent ->
                async {
                    optionalMatchingRepository.confirmMatchForUser(
                        userId = otherIntent.personId,
                        ownIntentId = params.intentId,
                        otherIntentId = otherIntent.otherIntentId
                    )
                }
            }

            (declineRequests + approveRequests).awaitAll()
            // The refresh starts only after every decision call has finished; it still runs when
            // both lists are empty.
            homeRideRepository.refresh()

            // The awaited results are not inspected, so Success is returned whenever no call
            // throws.
            Success.right()
        }


    /**
     * The personId is passed to the repository as userId.
     */
    data class OtherIntentWithPersonId(
        val personId: String,
        val otherIntentId: String
    )

    /**
     * intentId is the user's own intent and is sent with every call.
     */
    data class SubmitOptionalMatchingParams(
        val intentId: String,
        val confirmedIds: List<OtherIntentWithPersonId>,
        val declinedIds: List<OtherIntentWithPersonId>
    )
}
