/*
 * Server reply on SMS verification: whether it passed, with detail, type and contact id.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifySMSResponse(
    val verified: Boolean,
    val detail: String,
    val type: String,
    val contactId: String,
)
