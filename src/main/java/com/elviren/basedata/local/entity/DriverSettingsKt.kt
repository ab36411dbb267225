/*
 * Maps stored driver settings to domain values: a role entity through toRole, and carpool levels
 * to and from the fixed integers 90, 60, 30 and 0.
 */
package com.elviren.basedata.local.entity

import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.settings.CarpoolLevel

fun StandardRoleEntity.toDomainModel(): Role? {
    return standardRole.toRole()
}

fun CarpoolLevel.toEntity(): CarpoolingEntity {
    return when (this) {
        CarpoolLevel.First -> CarpoolingEntity(value = 90)
        CarpoolLevel.Second -> CarpoolingEntity(value = 60)
        CarpoolLevel.Third -> CarpoolingEntity(value = 30)
        CarpoolLevel.Fourth -> CarpoolingEntity(value = 0)
    }
}

/**
 * Only the four values that toEntity writes are accepted, so a value such as 45 throws
 * IllegalStateException.
 */
fun CarpoolingEntity.fromEntity(): CarpoolLevel {
    return when (this.value) {
        90 -> CarpoolLevel.First
        60 -> CarpoolLevel.Second
        30 -> CarpoolLevel.Third
        0 -> CarpoolLevel.Fourth
        else -> error("Invalid carpooling level ${this.value}")
    }
}
