/*
 * Models ride edit choices as a sealed hierarchy; single-ride and single-recurrence edits carry
 * one id, while both sequence edits carry two ride ids.
 */
package com.elviren.basedomain.model.ridedetails

sealed class AvailableEditOption {
    class EditSingleRide(val rideId: String) : AvailableEditOption()

    class EditSingleRecurrence(val recurrenceId: String) : AvailableEditOption()

    class EditRecurringSequence(val firstRideInRecurrenceId: String, val secondRideInRecurrenceId: String) :
        AvailableEditOption()

    class EditSequence(val rideId: String, val nextRideId: String) : AvailableEditOption()
}
