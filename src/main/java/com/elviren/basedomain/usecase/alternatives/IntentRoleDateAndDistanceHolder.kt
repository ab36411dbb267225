/*
 * Groups one trip's id, the current user's role for it, and its start and end times and
 * coordinates.
 */
package com.elviren.basedomain.usecase.alternatives

import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.Role
import java.time.LocalDateTime

/**
 * Internal, so only this module can build or read it.
 */
internal class IntentRoleDateAndDistanceHolder(
    val id: String,
    val roleOfCurrentUserForTrip: Role,
    val startTime: LocalDateTime,
    val endTime: LocalDateTime,
    val startCoordinates: Location,
    val endCoordinates: Location,
)
