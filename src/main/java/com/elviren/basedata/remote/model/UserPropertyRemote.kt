package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

/**
 * One key/value property of a user, both as strings ("true"/"false" for flags).
 */
@JsonClass(generateAdapter = true)
data class UserPropertyRemote(
    val key: String,
    val value: String
)
