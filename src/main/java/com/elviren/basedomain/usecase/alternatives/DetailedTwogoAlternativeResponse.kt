/*
 * Carries one detailed alternative: role, trip duration, its list of changes, trip date, start,
 * end and waypoints.
 */
package com.elviren.basedomain.usecase.alternatives

import com.elviren.basedomain.model.core.Role

data class DetailedTwogoAlternativeResponse(
  val role: Role,
  val tripDuration: HoursMinutes,
  val changes: List<TwogoAlternativeChange>,
  val tripDate: String,
  val start: IntentStartEnd,
  val end: IntentStartEnd,
  val waypoints: List<IntentWaypoint>
)
