/*
 * Moshi-serialized company name with an optional list of site strings.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompaniesWithSites(
    val name: String,
    val sites: List<String>?
)
