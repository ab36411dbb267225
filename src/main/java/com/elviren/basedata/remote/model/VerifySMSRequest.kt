/*
 * Request body holding a single detail string for SMS verification.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifySMSRequest(
    val detail: String
)
