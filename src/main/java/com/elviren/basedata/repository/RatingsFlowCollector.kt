/*
 * Forwards each upstream emission after casting it to an Either of pending-rating responses and
 * applying RatingsForMatchMapper, which groups user ids by match id, so no state is kept between
 * emissions.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.remote.model.PendingRatingTripRemoteResponse
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.map
import com.elviren.basedomain.repository.RatingForMatch
import kotlinx.coroutines.flow.FlowCollector

class RatingsFlowCollector<T>(
    private val collector: FlowCollector<Either<Failure, List<RatingForMatch>>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as Either<Failure, List<PendingRatingTripRemoteResponse>>).map(RatingsForMatchMapper))
    }
}
