/*
 * Function object that maps a list of remote ride intent responses to one-way ride intents element
 * by element, in the same order; an empty list maps to an empty list.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.remote.mapper.mapToRideIntent
import com.elviren.basedata.remote.model.RideIntentRemoteResponse
import com.elviren.basedomain.model.ridewizard.OneWayRideIntent

object IntentsMapper : (List<RideIntentRemoteResponse>) -> List<OneWayRideIntent> {
    override fun invoke(ride: List<RideIntentRemoteResponse>): List<OneWayRideIntent> 
        = ride.map { it.mapToRideIntent() }
}
