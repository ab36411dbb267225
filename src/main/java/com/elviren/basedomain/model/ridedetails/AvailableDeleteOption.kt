/*
 * Models ride deletion choices as a sealed hierarchy, so an exhaustive when covers all five cases;
 * each case carries just the one id it targets.
 */
package com.elviren.basedomain.model.ridedetails

sealed class AvailableDeleteOption {
    class DeleteSingleRide(val rideId: String) : AvailableDeleteOption()
    class DeleteOnlyReturnTrip(val rideId: String) : AvailableDeleteOption()
    class DeleteSequence(val sequenceId: String) : AvailableDeleteOption()
    class DeleteRecurringSequence(val recurrenceId: String) : AvailableDeleteOption()
    class DeleteRecurrence(val recurrenceId: String) : AvailableDeleteOption()
}
