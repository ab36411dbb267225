/*
 * Carries one ride search match: role, departure and arrival addresses with locations and times,
 * start and end distances, and person details.
 */
package com.elviren.basedomain.usecase.ridesearch

import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.core.Role
import java.time.LocalDateTime

/**
 * Data-class equality compares every field, not only id.
 */
data class RideSearchResult(
    val id: Int,
    val role: Role,
    val departure: AddressWithLocation,
    val departureTime: LocalDateTime,
    val arrival: AddressWithLocation,
    val arrivalTime: LocalDateTime,
    val distanceMetersStart: Int,
    val distanceMetersEnd: Int,
    val personDetails: PersonDetails,
)
