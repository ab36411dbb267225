/*
 * Contract for a user's block list: fetch all blocked people, add one by first and last name, or
 * delete one by entry id, which returns BlockedPeople rather than Success.
 */
package com.elviren.basedomain.repository

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.usecase.settings.BlockedPeople
import com.elviren.basedomain.usecase.settings.BlockedPerson

interface BlacklistRepository {
    suspend fun getBlacklistEntriesForUser(): Either<Failure, BlockedPeople>

    suspend fun createBlacklistEntryForUser(
        firstName: String,
        lastName: String
    ): Either<Failure, BlockedPerson>

    suspend fun deleteBlacklistEntry(
        blacklistEntryId: String,
    ): Either<Failure, BlockedPeople>
}
