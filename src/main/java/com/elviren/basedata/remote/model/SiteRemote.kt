package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

/**
 * Only shy has a default, so Kotlin callers may omit it.
 */
@JsonClass(generateAdapter = true)
data class SiteRemote(
        val siteId: Int?,
        val companyId: Int?,
        val companyName: String?,
        val address: String?,
        val name: String?,
        val shy: Boolean? = null
)
