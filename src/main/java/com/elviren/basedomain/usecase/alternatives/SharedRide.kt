/*
 * Immutable shared-ride record pairing seeker role, user id and comments with SharedRideStartEnd
 * start and end points.
 */
package com.elviren.basedomain.usecase.alternatives

import com.elviren.basedomain.model.core.Role

data class SharedRide(
    val id: String,
    val roleOfSeeker: Role,
    val seekerUserId: String,
    val originComment: String,
    val arrivalComment: String,
    val start: SharedRideStartEnd,
    val end: SharedRideStartEnd,
)
