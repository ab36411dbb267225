/*
 * Immutable endpoint of a shared ride, holding coordinates, street address, name, local date-time
 * and comment together.
 */
package com.elviren.basedomain.usecase.alternatives

import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.StreetAddress
import java.time.LocalDateTime

data class SharedRideStartEnd(
    val coordinates: Location,
    val address: StreetAddress,
    val name: String,
    val time: LocalDateTime,
    val comment: String,
)
