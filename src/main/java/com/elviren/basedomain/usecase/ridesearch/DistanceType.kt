/*
 * Sorts a distance into one of three size classes, each carrying the distance as a string together
 * with its unit.
 */
package com.elviren.basedomain.usecase.ridesearch

import com.elviren.basedomain.model.core.DistanceUnit

/**
 * The class is sealed, so a `when` over Small, Medium and Big is exhaustive without an else
 * branch.
 */
sealed class DistanceType(open val value: String, open val distanceUnit: DistanceUnit) {
    data class Small(override val value: String, override val distanceUnit: DistanceUnit) :
        DistanceType(
            value,
            distanceUnit
        )

    data class Medium(override val value: String, override val distanceUnit: DistanceUnit) :
        DistanceType(
            value,
            distanceUnit
        )

    data class Big(override val value: String, override val distanceUnit: DistanceUnit) :
        DistanceType(
            value,
            distanceUnit
        )
}
