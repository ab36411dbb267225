/*
 * Three states of a ride's return trip: off, or on with or without recurrence.
 */
package com.elviren.basedomain.usecase.ridewizard

sealed class ReturnTripRecurrenceState {
    object Disabled : ReturnTripRecurrenceState()
    object EnabledWithRecurrence : ReturnTripRecurrenceState()
    object EnabledWithoutRecurrence : ReturnTripRecurrenceState()
}
