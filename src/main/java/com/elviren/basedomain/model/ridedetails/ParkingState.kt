/*
 * Models parking status as a closed set of four cases.
 */
package com.elviren.basedomain.model.ridedetails

sealed class ParkingState {
    /**
     * The only case carrying parking details.
     */
    data class Available(
        val label: String,
        val locationText: String,
        val comment: String
    ) : ParkingState()

    data object NotFound : ParkingState()

    data object Pending : ParkingState()

    data object Unavailable : ParkingState()
}
