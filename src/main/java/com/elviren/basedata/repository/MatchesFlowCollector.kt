/*
 * Converts each upstream emission before forwarding it downstream: the value is cast to an Either
 * of remote matched rides and mapped with a MatchedRidesMapper that is created for this emission
 * and bound to the repository.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.remote.model.MatchedRideRemote
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.map
import com.elviren.basedomain.model.ridewizard.MatchedRideData
import kotlinx.coroutines.flow.FlowCollector

class MatchesFlowCollector<T>(
    private val collector: FlowCollector<Either<Failure, List<MatchedRideData>>>,
    private val repository: RideIntentRepositoryImpl
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as Either<Failure, List<MatchedRideRemote>>).map(MatchedRidesMapper(repository)))
    }
}
