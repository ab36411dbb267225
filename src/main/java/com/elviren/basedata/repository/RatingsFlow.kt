/*
 * Wraps an upstream flow of pending-rating responses so that collectors receive them grouped per
 * match as RatingForMatch. Each collect call collects the upstream flow again through a
 * RatingsFlowCollector.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.remote.model.PendingRatingTripRemoteResponse
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.RatingForMatch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RatingsFlow(
    private val flow: Flow<Either<Failure, List<PendingRatingTripRemoteResponse>>>
) : Flow<Either<Failure, List<RatingForMatch>>> {
    override suspend fun collect(collector: FlowCollector<Either<Failure, List<RatingForMatch>>>) =
        flow.collect(RatingsFlowCollector(collector))
}
