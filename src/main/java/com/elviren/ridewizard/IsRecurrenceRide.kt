/*
 * Predicate object that returns true only when the wrapped ride is a RideType.Recurrence.
 */
package com.elviren.ridewizard

import com.elviren.basedomain.usecase.ridewizard.RideType

internal class IsRecurrenceRide(private val ride: RideType) : () -> Boolean {
    override fun invoke(): Boolean {
        return ride is RideType.Recurrence
    }
}
