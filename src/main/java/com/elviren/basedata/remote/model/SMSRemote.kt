/*
 * Remote SMS payload that Moshi maps through the generated adapter; when verified is omitted, it
 * defaults to null.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SMSRemote(
    val verified: Boolean? = null,
    val detail: String?,
    val usageTypes: List<String>?,
)
