/*
 * Stateless function object that converts each remote ride intent response into a one-way ride
 * intent, keeping list order and size; IntentsMappingCollector passes it to Either.map.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.remote.mapper.mapToRideIntent
import com.elviren.basedata.remote.model.RideIntentRemoteResponse
import com.elviren.basedomain.model.ridewizard.OneWayRideIntent

object IntentsFlowMapper : (List<RideIntentRemoteResponse>) -> List<OneWayRideIntent> {
    override fun invoke(it: List<RideIntentRemoteResponse>): List<OneWayRideIntent> 
        = it.map { ride -> ride.mapToRideIntent() }
}
