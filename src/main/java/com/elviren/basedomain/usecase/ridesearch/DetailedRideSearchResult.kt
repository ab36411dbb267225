/*
 * Holds one ride search result in detail: id, role, trip duration and date, start and end points,
 * person details, a rating and the unit for distances.
 */
package com.elviren.basedomain.usecase.ridesearch

import com.elviren.basedomain.model.core.DistanceUnit
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.usecase.alternatives.HoursMinutes
import com.elviren.basedomain.usecase.alternatives.IntentStartEnd
import com.elviren.basedomain.usecase.profile.ForeignRatingResponse

data class DetailedRideSearchResult(
    val id: Int,
    val role: Role,
    val tripDuration: HoursMinutes,
    val tripDate: String,
    val start: IntentStartEnd,
    val end: IntentStartEnd,
    val personDetails: PersonDetails,
    val foreignRatingResponse: ForeignRatingResponse?,
    val distanceUnit: DistanceUnit
)
