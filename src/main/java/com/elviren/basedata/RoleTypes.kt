/*
 * Role identifiers: driver, passenger, either of the two, or none.
 */
package com.elviren.basedata

object RoleTypes {
    const val DRIVER_OR_PASSENGER = "driver_or_passenger"
    const val DRIVER = "driver"
    const val PASSENGER = "passenger"
    const val NONE = "none"
}
