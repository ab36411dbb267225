/*
 * Server reply stating whether the SMS code was verified, with a detail text.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifySMSCodeResponse(
    val verified: Boolean,
    val detail: String
)
