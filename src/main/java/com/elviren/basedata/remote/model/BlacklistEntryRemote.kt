/*
 * Holds one blacklist entry that Moshi can read from JSON, and converts it to a domain
 * BlockedPerson with the same three fields.
 */
package com.elviren.basedata.remote.model

import com.elviren.basedomain.usecase.settings.BlockedPerson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlacklistEntryRemote(
    val firstName: String,
    val lastName: String,
    val blacklistEntryId: String
)

fun BlacklistEntryRemote.toDomainModel(): BlockedPerson {
    return BlockedPerson(firstName, lastName, blacklistEntryId)
}
