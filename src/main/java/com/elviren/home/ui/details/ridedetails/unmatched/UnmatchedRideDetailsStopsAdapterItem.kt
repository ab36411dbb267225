/*
 * Wraps each row's domain model in a subtype that marks its role in the ride. Start and End hold
 * the same model type and differ only by their subtype.
 */
package com.elviren.home.ui.details.ridedetails.unmatched

import com.elviren.basedomain.model.ridedetails.UnmatchedStartEndPoint
import com.elviren.basedomain.model.ridedetails.UnmatchedWaypoint

sealed class UnmatchedRideDetailsStopsAdapterItem {
    data class Start(val unmatchedStopUI: UnmatchedStartEndPoint) : UnmatchedRideDetailsStopsAdapterItem()
    data class Waypoint(val unmatchedWaypointUI: UnmatchedWaypoint) : UnmatchedRideDetailsStopsAdapterItem()
    data class End(val unmatchedStopUI: UnmatchedStartEndPoint) : UnmatchedRideDetailsStopsAdapterItem()
}
