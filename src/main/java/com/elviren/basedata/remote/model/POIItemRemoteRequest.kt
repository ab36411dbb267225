/*
 * Declares a Moshi-serialized request model whose fields are all nullable strings except the
 * required location.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class POIItemRemoteRequest (
    val name: String?,
    val comment: String?,
    val address: String?,
    val location: LocationRemote,
    val poiId: String?,
    val ownerId: String?,
    val type: String?,
    val placeLabel: String?
)
