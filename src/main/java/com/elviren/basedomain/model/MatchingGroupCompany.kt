/*
 * Company name paired with its sites, held as plain strings.
 */
package com.elviren.basedomain.model

data class MatchingGroupCompany(
    val name: String,
    val sites: List<String>
)
