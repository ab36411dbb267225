/*
 * Converts between stored unit keys and the domain DistanceUnit, using KM for Metric and MI for
 * Imperial.
 */
package com.elviren.basedata.local.entity

import com.elviren.basedomain.model.core.DistanceUnit

/**
 * The match is exact and case-sensitive, so any other key, such as "km", throws
 * IllegalStateException.
 */
fun DistanceUnitEntity.toDomainModel(): DistanceUnit {
    return when {
        distanceUnit.equals(DistanceUnitEntity.KM) -> DistanceUnit.Metric
        distanceUnit.equals(DistanceUnitEntity.MI) -> DistanceUnit.Imperial
        else -> error("Invalid distance unit key")
    }
}

fun DistanceUnit.fromDomainModel(): DistanceUnitEntity {
    return DistanceUnitEntity(
        distanceUnit = when (this) {
            DistanceUnit.Metric -> DistanceUnitEntity.KM
            DistanceUnit.Imperial -> DistanceUnitEntity.MI
        }
    )
}
