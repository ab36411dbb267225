/*
 * Marks an amount of hours and minutes as earlier or later, so the direction lives in the
 * subclass, not in a sign.
 */
package com.elviren.basedomain.usecase.alternatives

sealed class AlternativeTimeDifference(open val hoursMinutes: HoursMinutes) {
    data class Earlier(override val hoursMinutes: HoursMinutes) : AlternativeTimeDifference(hoursMinutes)
    data class Later(override val hoursMinutes: HoursMinutes) : AlternativeTimeDifference(hoursMinutes)
}
