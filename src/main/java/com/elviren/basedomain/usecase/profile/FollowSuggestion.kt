/*
 * Holds one suggested profile to follow as plain string fields.
 */
package com.elviren.basedomain.usecase.profile

data class FollowSuggestion(
    val id: String,
    val firstName: String,
    val lastName: String,
    val company: String,
    val image: String
)
