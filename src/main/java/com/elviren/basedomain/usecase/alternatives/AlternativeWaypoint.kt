/*
 * Describes an intermediate stop by coordinates, address and name; unlike start and end, it has no
 * time.
 */
package com.elviren.basedomain.usecase.alternatives

import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.StreetAddress

data class AlternativeWaypoint(
    val coordinates: Location,
    val address: StreetAddress,
    val name: String
)
