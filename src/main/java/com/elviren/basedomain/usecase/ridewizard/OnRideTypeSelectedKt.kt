/*
 * Holds shared defaults for wizard times: a first departure two hours from now and a return leg
 * placed nine hours after the outward arrival.
 */
package com.elviren.basedomain.usecase.ridewizard

import java.time.LocalDateTime

const val OUTWARDS_RETURN_HR_TIME_DIFFERENCE = 9L

internal fun defaultDepartureOutwards() = LocalDateTime.now().plusHours(2)

internal fun LocalDateTime.toReturnTripTime() =
  this.plusHours(OUTWARDS_RETURN_HR_TIME_DIFFERENCE)

/**
 * For either leg type, departure becomes arrival plus nine hours, so an 08:00 arrival gives a
 * 17:00 departure, and a leg with no arrival is returned unchanged.
 */
fun RideType.toAdjustedReturnTripTime(): RideType {
  return when (this) {
    is RideType.Recurrence -> {
      val adjustedDepartureTime = this.arrival?.toReturnTripTime()
      if (adjustedDepartureTime != null)
        copy(
          departure = adjustedDepartureTime
        )
      else this
    }
    is RideType.Single -> {
      val adjustedDepartureTime = this.arrival?.toReturnTripTime()
      if (adjustedDepartureTime != null)
        copy(
          departure = adjustedDepartureTime
        )
      else this
    }
  }
}
