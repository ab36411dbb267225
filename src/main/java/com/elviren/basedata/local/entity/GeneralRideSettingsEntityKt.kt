/*
 * Converts roles to and from their stored strings. A null role is stored as "none", and toRole
 * turns "none" or any other unknown string back into null.
 */
package com.elviren.basedata.local.entity

import com.elviren.basedomain.model.core.Role

fun String.toRole(): Role?{
    return when(this){
        "passenger" -> Role.Passenger
        "driver" -> Role.Driver
        "driver_or_passenger" -> Role.DriverOrPassenger
        else -> null
    }
}

fun Role?.toEntityString(): String{
    return when(this){
        Role.Driver -> "driver"
        Role.DriverOrPassenger -> "driver_or_passenger"
        Role.Passenger -> "passenger"
        else -> "none"
    }
}

fun Role?.toEntity() = StandardRoleEntity(
    standardRole =  this.toEntityString()
)
