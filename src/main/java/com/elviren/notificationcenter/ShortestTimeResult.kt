/*
 * Pairs an elapsed count with its unit, so callers can tell which unit the number is in.
 */
package com.elviren.notificationcenter

sealed class ShortestTimeResult(open val value: Long) {
  data class Minute(override val value: Long) : ShortestTimeResult(value)
  data class Hour(override val value: Long) : ShortestTimeResult(value)
  data class Days(override val value: Long) : ShortestTimeResult(value)
  data class Seconds(override val value: Long) : ShortestTimeResult(value)
}
