/*
 * Pairs a required timestamp with a required location; both must be present when read from JSON.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class LiveLocationRemote(
    val dateTime: OffsetDateTime,
    val location: LocationRemote,
)
