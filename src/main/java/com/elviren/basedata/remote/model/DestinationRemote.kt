/*
 * Destination record with address, location, timestamp and label, where comment and poiName may be
 * null.
 */
package com.elviren.basedata.remote.model

import java.time.OffsetDateTime

data class DestinationRemote(
    val address: AddressRemote2,
    val comment: String?,
    val dateTime: OffsetDateTime,
    val label: String,
    val location: LocationRemote,
    val poiName: String?,
)
