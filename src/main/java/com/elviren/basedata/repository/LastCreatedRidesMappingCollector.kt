/*
 * Converts each emitted list of remote ride intents to one-way ride intents and emits the result
 * downstream; the incoming value is cast unchecked to a list of remote responses.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.remote.mapper.mapToRideIntent
import com.elviren.basedata.remote.model.RideIntentRemoteResponse
import com.elviren.basedomain.model.ridewizard.OneWayRideIntent
import kotlinx.coroutines.flow.FlowCollector

class LastCreatedRidesMappingCollector<T>(
    private val collector: FlowCollector<List<OneWayRideIntent>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as List<RideIntentRemoteResponse>).map { it.mapToRideIntent() })
    }
}
