/*
 * Describes a trip request: a role, start and end points, intermediate waypoints and free-text
 * origin and arrival comments.
 */
package com.elviren.basedomain.usecase.alternatives

import com.elviren.basedomain.model.core.Role

data class AlternativeIntent(
    val role: Role,
    val originComment: String,
    val arrivalComment: String,
    val start: AlternativeStartEnd,
    val end: AlternativeStartEnd,
    val waypoints: List<AlternativeWaypoint>
)
