/*
 * Holds a uid and authToken, each a required, non-null JSON string.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatCredentialsResponse(
    val uid: String,
    val authToken: String,
)
