/*
 * Wraps an upstream flow of remote matched-ride results so that collectors receive MatchedRideData
 * instead. The wrapper adds no buffering, and each collect call collects the upstream flow again
 * through a new MatchesFlowCollector.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.remote.model.MatchedRideRemote
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.ridewizard.MatchedRideData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MatchesFlow(
    private val flow: Flow<Either<Failure, List<MatchedRideRemote>>>,
    private val repository: RideIntentRepositoryImpl
) : Flow<Either<Failure, List<MatchedRideData>>> {
    override suspend fun collect(collector: FlowCollector<Either<Failure, List<MatchedRideData>>>) =
        flow.collect(MatchesFlowCollector(collector, repository))
}
