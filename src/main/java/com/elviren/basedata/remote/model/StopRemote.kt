/*
 * Immutable stop record with required time, label, location and pick-up/drop-off id lists; comment
 * and poiName nullable.
 */
package com.elviren.basedata.remote.model

import java.time.OffsetDateTime

data class StopRemote(
  val comment: String?,
  val dateTime: OffsetDateTime,
  val dropOffIds: List<String>,
  val label: String,
  val location: LocationRemote,
  val pickUpIds: List<String>,
  val poiName: String?,
)
