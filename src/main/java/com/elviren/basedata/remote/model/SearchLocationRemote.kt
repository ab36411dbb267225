/*
 * Remote search response holding the location items read from the JSON key "items".
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchLocationRemote(
    @Json(name = "items") val items: List<LocationItemRemote>
)
