/*
 * Describes a trip's start or end point by coordinates, street address, name and a date-time
 * without time zone.
 */
package com.elviren.basedomain.usecase.alternatives

import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.StreetAddress
import java.time.LocalDateTime

data class AlternativeStartEnd(
    val coordinates: Location,
    val address: StreetAddress,
    val name: String,
    val time: LocalDateTime
)
