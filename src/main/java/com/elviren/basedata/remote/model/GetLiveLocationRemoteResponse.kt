/*
 * Moshi-generated adapter data model whose three fields must all be non-null.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetLiveLocationRemoteResponse(
    val liveLocation: LiveLocationRemote,
    val isDriver: Boolean,
    val userId: String
)
