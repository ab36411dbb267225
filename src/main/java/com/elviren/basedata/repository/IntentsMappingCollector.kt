/*
 * Forwards each emitted value to the wrapped collector after passing it through Either.map with
 * IntentsFlowMapper. The generic cast is unchecked, so the upstream flow has to emit that Either
 * of remote intents.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.remote.model.RideIntentRemoteResponse
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.map
import com.elviren.basedomain.model.ridewizard.OneWayRideIntent
import kotlinx.coroutines.flow.FlowCollector

class IntentsMappingCollector<T>(
    private val collector: FlowCollector<Either<Failure, List<OneWayRideIntent>>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit((value as Either<Failure, List<RideIntentRemoteResponse>>)
            .map(IntentsFlowMapper))
    }
}
