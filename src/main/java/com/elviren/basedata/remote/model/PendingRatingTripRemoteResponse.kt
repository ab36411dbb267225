/*
 * Pairs a match id with a user id for a trip waiting on a rating.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PendingRatingTripRemoteResponse(
    val matchId: String,
    val userId: String
)
