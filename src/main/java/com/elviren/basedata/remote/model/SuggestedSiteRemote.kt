/*
 * Immutable site record for Moshi to read and write via @JsonClass; only address may be null.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuggestedSiteRemote(
    val name: String,
    val siteId: String,
    val company: CompanyRemote,
    val address: String?,
)
