/*
 * Live location state: active for a ride as driver or as passenger, each until its stopTime, or
 * Inactive, which carries no data.
 */
package com.elviren.basedomain.usecase.home

import java.time.LocalDateTime

sealed class LiveLocationStatus {
    data class ActiveDriver(val rideId: String, val stopTime: LocalDateTime) : LiveLocationStatus()
    data class ActivePassenger(val rideId: String, val stopTime: LocalDateTime) : LiveLocationStatus()
    object Inactive : LiveLocationStatus()
}
