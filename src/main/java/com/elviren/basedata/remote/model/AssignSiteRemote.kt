package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

/**
 * With the generated adapter, externalId falls back to null when absent from JSON.
 */
@JsonClass(generateAdapter = true)
data class AssignSiteRemote(
    val siteToken: String,
    val externalId: String? = null,
)
