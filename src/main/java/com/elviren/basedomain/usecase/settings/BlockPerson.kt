/*
 * Validates a first and last name, requires getCurrentAuth to succeed, then asks the blacklist
 * repository to create an entry and returns that result unchanged. Once both checks pass, a ride
 * intent refresh is launched on this use case's own IO scope. The caller never waits for that
 * refresh.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.left
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.BlacklistRepository
import com.elviren.basedomain.repository.RideIntentRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BlockPerson(
        private val blacklistRepository: BlacklistRepository,
        private val authRepository: AuthRepository,
        private val rideRepository: RideIntentRepository
) : BaseUseCase<BlockedPerson, BlockPerson.BlockPersonParams>() {

    data class BlockPersonParams(val firstName: String, val lastName: String)

    /**
     * Coroutines launched here are not children of the caller's coroutine, so cancelling execute
     * does not cancel a refresh already started.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override suspend fun execute(params: BlockPersonParams): Either<Failure, BlockedPerson> {
        /**
         * Whitespace-only names count as empty, so a firstName of "  " fails. The untrimmed names
         * are still what gets passed to the repository.
         */
        if (params.firstName.trim().isEmpty() || params.lastName.trim().isEmpty()) {
            return Failure.SettingsFailure.InvalidNameToBlock.left()
        }
        val currentAuth = authRepository.getCurrentAuth()
        /**
         * Returning this Left skips both the blacklist write and the refresh. The Right auth value
         * itself is not used further.
         */
        if (currentAuth is Either.Left) {
            return currentAuth
        }
        val blackListEntry = blacklistRepository.createBlacklistEntryForUser(
                firstName = params.firstName,
                lastName = params.lastName
        )

        // Refresh ride intents in the background, whatever the blacklist result
        scope.launch {
            rideRepository.refresh()
        }

        return blackListEntry
    }
}
