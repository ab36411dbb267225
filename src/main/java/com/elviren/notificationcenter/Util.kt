/*
 * Reports the gap between two times in the largest unit still below its threshold, counting whole
 * units only.
 */
package com.elviren.notificationcenter

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

fun getShortestDurationBetweenTwoTimes(time1: LocalDateTime, time2: LocalDateTime): ShortestTimeResult {
  val seconds = ChronoUnit.SECONDS.between(time1, time2)
  // For example, 90 seconds fails this check and returns Minute(1). A time2 before time1 gives
  // negative seconds, so it always returns Seconds.
  if (seconds < 60) {
    return ShortestTimeResult.Seconds(seconds)
  }
  val minutes = ChronoUnit.MINUTES.between(time1, time2)
  if (minutes < 60) {
    return ShortestTimeResult.Minute(minutes)
  }
  val hours = ChronoUnit.HOURS.between(time1, time2)
  if (hours < 24) {
    return ShortestTimeResult.Hour(hours)
  }
  val days = ChronoUnit.DAYS.between(time1, time2)
  return ShortestTimeResult.Days(days)
}
