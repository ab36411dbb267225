package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

/**
 * Generated adapter: any of the three fields missing or null fails decoding.
 */
@JsonClass(generateAdapter = true)
data class BlacklistEntryRemote(
    val firstName: String,
    val lastName: String,
    val blacklistEntryId: String
)
