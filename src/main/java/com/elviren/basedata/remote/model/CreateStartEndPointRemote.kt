/*
 * Moshi-serialized start or end point: time, label and location are required, while comment, POI
 * name, external id and address are optional.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class CreateStartEndPointRemote(
	val comment: String? = "",
	val poiName: String? = "",
	val externalId: String? = "",
	val dateTime: OffsetDateTime,
	val label: String,
	val address: AddressRemote2? = null,
	val location: LocationRemote
)
