/*
 * Moshi model pairing one alternative with its changes; both fields are required.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TwogoAlternativesRemoteResponse(
    val alternative: TwogoAlternativeRemoteResponse,
    val changes: TwogoAlternativeChangesRemoteResponse
)
