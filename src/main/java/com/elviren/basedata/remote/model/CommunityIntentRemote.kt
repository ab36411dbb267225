/*
 * Holds a community intent's invite URL, role, user and intent ids, plus nested origin and
 * destination objects.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommunityIntentRemote(
    val inviteUrl: String,
    val role: String,
    val userId: String,
    val origin: OriginRemote,
    val destination: DestinationRemote,
    val intentId: String,
)
