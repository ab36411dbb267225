/*
 * Carries home rides, a shared-rides flag and the next ride's recurrence, which is null when there
 * is none.
 */
package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.model.HomeRide
import com.elviren.basedomain.repository.RecurringIntent

data class PresentRides(
    val homeRides: List<HomeRide>,
    val hasSharedRides: Boolean,
    val nextRideRecurrence: RecurringIntent?
)
