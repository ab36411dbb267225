/*
 * Holds one quick-search hit as read from JSON. Address, location, source and label must be
 * present, while poiType, comment and providesParkingPlace may be absent or null.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuickSearchResultRemote (

    @Json(name = "address")
    val address: POIAddressRemote,

    @Json(name = "location")
    val location: LocationRemote,

    @Json(name = "source")
    val source: String,

    @Json(name = "label")
    val label: String,

    @Json(name = "poiType")
    val poiType: String?,

    @Json(name = "comment")
    val comment:String?,

    @Json(name = "providesParkingPlace")
    val providesParkingPlace: Boolean?

)
