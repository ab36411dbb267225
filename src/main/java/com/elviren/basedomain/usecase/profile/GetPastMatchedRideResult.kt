/*
 * The outcome of a past shared ride lookup is either a ride or none together.
 */
package com.elviren.basedomain.usecase.profile

sealed class GetPastMatchedRideResult {
    data class Result(
        val sharedRide: LastSharedRide,
    ) : GetPastMatchedRideResult()

    data object NoRideTogether : GetPastMatchedRideResult()
}
