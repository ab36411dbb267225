/*
 * Holds one matching group's JSON fields; only companiesWithSites may be missing or null.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MatchingGroupChoiceRemote(
    val companies: List<String>,
    val companiesWithSites: List<CompaniesWithSites>?,
    val name: String,
    val id: String
)
