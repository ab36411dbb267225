/*
 * Models a location item for JSON through Moshi: address, position and title must be present,
 * while the access list of positions may be null.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationItemRemote(
        @field:Json(name = "address")
        val address: AddressRemote,
        @field:Json(name = "position")
        val position: Position,
        @field:Json(name = "access")
        val access: List<Position>?,
        @field:Json(name = "title")
        val title: String
)
