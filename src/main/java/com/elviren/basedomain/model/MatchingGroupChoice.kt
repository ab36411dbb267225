/*
 * Named group with an id, listing the companies that belong to it.
 */
package com.elviren.basedomain.model

data class MatchingGroupChoice(
    val groupName: String,
    val id: String,
    val companies: List<MatchingGroupCompany>
)
