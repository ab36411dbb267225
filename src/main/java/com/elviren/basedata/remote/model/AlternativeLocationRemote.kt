/*
 * Remote model combining a location, an address, a time and an optional comment.
 */
package com.elviren.basedata.remote.model

import java.time.OffsetDateTime

data class AlternativeLocationRemote(

    val location: LocationRemote,
    val address: AddressRemote2,
    val dateTime: OffsetDateTime,
    val comment: String?
)
