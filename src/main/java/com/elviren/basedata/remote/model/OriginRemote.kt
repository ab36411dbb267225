/*
 * Carries an address, location, label and offset timestamp, plus optional comment and poiName.
 */
package com.elviren.basedata.remote.model

import java.time.OffsetDateTime

data class OriginRemote (
    val address: AddressRemote2,
    val comment: String?,
    val dateTime: OffsetDateTime,
    val label: String,
    val location: LocationRemote,
    val poiName: String?
)
