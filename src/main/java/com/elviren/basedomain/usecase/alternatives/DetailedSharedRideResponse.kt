/*
 * Carries one shared ride's id, role, trip duration and date, a person's name, start and end.
 */
package com.elviren.basedomain.usecase.alternatives

import com.elviren.basedomain.model.core.Role

data class DetailedSharedRideResponse(
  val id:String,
  val role: Role,
  val tripDuration: HoursMinutes,
  val tripDate: String,
  val nameOfPerson: String,
  val start: IntentStartEnd,
  val end: IntentStartEnd
)
