/*
 * Holds a ride's recurrence identifier as a single-field value type.
 */
package com.elviren.basedomain.model.ridedetails

data class RecurrenceInfo(
    val recurrenceId: String,
)
