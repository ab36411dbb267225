package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.model.ridewizard.Weekday
import java.time.LocalDateTime

/**
 * The data about a ride taken in by the ride wizard
 */
sealed class RideType(
  /**
   * When the ride starts
   */
  open val departure: LocalDateTime,
  /**
   * When the ride stops
   */
  open val arrival: LocalDateTime?
) {

  /**
   * A single ride
   */
  data class Single(
    override val departure: LocalDateTime,
    override val arrival: LocalDateTime?
  ) : RideType(departure, arrival)

  /**
   * A repeated ride on the listed weekdays. arrival and seriesEnd may be null. isNextDay defaults
   * to false unless the caller passes true.
   */
  data class Recurrence(
    override val departure: LocalDateTime,
    override val arrival: LocalDateTime?,
    /**
     * `true` if the arrival is on the next day
     */
    val isNextDay: Boolean = false,
    /**
     * Date where the recurrence ends
     **/
    val seriesEnd: LocalDateTime?,
    /**
     * List of weekdays the recurrence is active
     */
    val days: List<Weekday>
  ) : RideType(departure, arrival)
}
