/*
 * Wraps a list of FollowSuggestion entries into one value.
 */
package com.elviren.basedomain.usecase.profile

data class FollowSuggestions(
    val followSuggestions : List<FollowSuggestion>
)
