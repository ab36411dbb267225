/*
 * Presents a flow of remote ride-intent lists as a flow of one-way ride intents by collecting the
 * source through LastCreatedRidesMappingCollector each time collect is called.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.remote.model.RideIntentRemoteResponse
import com.elviren.basedomain.model.ridewizard.OneWayRideIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastCreatedRidesMappingFlow(
    private val flow: Flow<List<RideIntentRemoteResponse>>
) : Flow<List<OneWayRideIntent>> {

    override suspend fun collect(collector: FlowCollector<List<OneWayRideIntent>>) {
        return flow.collect(LastCreatedRidesMappingCollector(collector))
    }
}
