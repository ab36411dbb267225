package com.elviren.basedata.remote.model

/**
 * Body of the blacklist creation call: the blocked person's name, for the given user.
 */
data class CreateBlacklistEntryRequest(
    val firstName: String,
    val lastName: String,
    val userId: String
)
