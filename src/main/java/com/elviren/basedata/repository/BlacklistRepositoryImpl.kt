/*
 * Reads, creates and deletes the current user's blacklist entries on the server while mirroring
 * them in an in-memory list. A fetch replaces the list with the server's entries, a create appends
 * the returned entry, and a delete removes the matching one, so the list matches the server only
 * after getBlacklistEntriesForUser has run. The user id for fetch and create comes from the stored
 * auth info.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.remote.model.BlacklistEntryRemote
import com.elviren.basedata.remote.model.CreateBlacklistEntryRequest
import com.elviren.basedata.remote.model.toDomainModel
import com.elviren.basedata.remote.model.base.parseResponse
import com.elviren.basedata.repository.error.getCurrentAuthInfoOrThrowException
import com.elviren.basedata.repository.error.requestWithTry
import com.elviren.basedomain.repository.BlacklistRepository
import com.elviren.basedomain.usecase.settings.BlockedPeople
import com.elviren.basedomain.usecase.settings.BlockedPerson

class BlacklistRepositoryImpl(
    private val service: TwoGoApiService,
    private val authDao: AuthDao
) : BlacklistRepository {
    /**
     * Starts empty and is filled only by getBlacklistEntriesForUser and
     * createBlacklistEntryForUser.
     */
    private val tempBlockedPeople = mutableListOf<BlockedPerson>()
    override suspend fun getBlacklistEntriesForUser() =
        requestWithTry {
            val userId = authDao.getCurrentAuthInfoOrThrowException().userId

            // Clearing before adding keeps entries from an earlier fetch from being duplicated.
            tempBlockedPeople.clear()

            tempBlockedPeople.addAll(
                service.getBlacklistEntries(userId)
                    .parseResponse<List<BlacklistEntryRemote>>().map { it.toDomainModel() }
                    .toMutableList()
            )

            BlockedPeople(tempBlockedPeople)
        }

    override suspend fun createBlacklistEntryForUser(firstName: String, lastName: String) =
        requestWithTry {
            service.createBlacklistEntry(
                CreateBlacklistEntryRequest(
                    firstName = firstName,
                    lastName = lastName,
                    userId = authDao.getCurrentAuthInfoOrThrowException().userId
                )
            ).parseResponse<BlacklistEntryRemote>().toDomainModel().let {
                tempBlockedPeople.add(it)

                it
            }
        }

    override suspend fun deleteBlacklistEntry(blacklistEntryId: String) =
        requestWithTry {
            service.deleteBlacklistEntry(blacklistEntryId).also {
                // Removal runs only after the server call returns without throwing and matches
                // blockedId against the given entry id; if nothing matches, the list is left as it
                // was.
                tempBlockedPeople.removeIf { it.blockedId == blacklistEntryId }
            }

            BlockedPeople(tempBlockedPeople)
        }
}
