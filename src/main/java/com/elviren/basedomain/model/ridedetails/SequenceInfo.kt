/*
 * Places a ride within a sequence by sequence id, first-in-sequence flag and optional next-ride
 * id.
 */
package com.elviren.basedomain.model.ridedetails

data class SequenceInfo(
    val isFirstInSequence: Boolean,
    val nextRideInSequenceId: String?,
    val sequenceId: String,
)
