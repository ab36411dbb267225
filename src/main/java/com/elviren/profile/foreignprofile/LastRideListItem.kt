/*
 * A list row that is either a date header with its text or a single shared ride, so one list can
 * hold both kinds.
 */
package com.elviren.profile.foreignprofile

import com.elviren.basedomain.usecase.profile.LastSharedRide

sealed class LastRideListItem {
    data class DateHeader(val date: String) : LastRideListItem()
    data class RideItem(val ride: LastSharedRide) : LastRideListItem()
}
