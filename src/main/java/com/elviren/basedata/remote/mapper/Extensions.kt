/*
 * Maps the domain Role to the lowercase string the remote side uses.
 */
package com.elviren.basedata.remote.mapper

import com.elviren.basedomain.model.core.Role

fun Role.toRemoteRole() = when(this) {
    Role.Driver -> "driver"
    Role.Passenger -> "passenger"
    Role.DriverOrPassenger -> "driver_or_passenger"
}
