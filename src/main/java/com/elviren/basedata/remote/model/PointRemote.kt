/*
 * Ties a place to an OffsetDateTime, which the section mappers convert to local time.
 */
package com.elviren.basedata.remote.model

import java.time.OffsetDateTime

data class PointRemote(
    val place: PlaceRemote,
    val time: OffsetDateTime
)
