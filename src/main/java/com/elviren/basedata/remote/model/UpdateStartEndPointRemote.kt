/*
 * Moshi model for one endpoint of a ride update; only comment and label may be null.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class UpdateStartEndPointRemote(
    val comment: String?,
    val dateTime: OffsetDateTime,
    val label: String?,
    val location: LocationRemote,
)
