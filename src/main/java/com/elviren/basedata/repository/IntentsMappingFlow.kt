/*
 * Exposes a flow of Either results holding remote ride intents as a flow of one-way ride intents.
 * Nothing runs until collect is called. Each collection then collects the source through a fresh
 * IntentsMappingCollector, which converts every emission.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.remote.model.RideIntentRemoteResponse
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.ridewizard.OneWayRideIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntentsMappingFlow(
    private val flow: Flow<Either<Failure, List<RideIntentRemoteResponse>>>
) : Flow<Either<Failure, List<OneWayRideIntent>>> {

    override suspend fun collect(collector: FlowCollector<Either<Failure, List<OneWayRideIntent>>>) {
        flow.collect(IntentsMappingCollector(collector))
    }
}
