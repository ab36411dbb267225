/*
 * Sealed set of changes to an alternative trip: a departure or destination time shift, a new
 * departure or destination location, or a new maximum detour in minutes.
 */
package com.elviren.basedomain.usecase.alternatives

sealed class TwogoAlternativeChange {

    data class DepartureTimeDifference(val difference: AlternativeTimeDifference) : TwogoAlternativeChange()
    data class DepartureLocation(val location: String) : TwogoAlternativeChange()

    data class DestinationTimeDifference(val difference: AlternativeTimeDifference) : TwogoAlternativeChange()
    data class DestinationLocation(val location: String) : TwogoAlternativeChange()

    data class MaxDetourMinutesChange(val minutes: Int) : TwogoAlternativeChange()

}
