/*
 * Removes a person from the current user's blacklist once a current auth is obtained, then starts
 * a background ride refresh that the result does not wait for.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMapSuspend
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.BlacklistRepository
import com.elviren.basedomain.repository.RideIntentRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UnblockPerson(
    private val blacklistRepository: BlacklistRepository,
    private val authRepository: AuthRepository,
    private val rideRepository: RideIntentRepository
) :
        BaseUseCase<BlockedPeople, UnblockPerson.UnblockPersonParams>() {
    data class UnblockPersonParams(
        val id: String
    )

    /**
     * Own IO scope lets the ride refresh run apart from the caller's coroutine, so execute returns
     * without awaiting it.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override suspend fun execute(params: UnblockPersonParams): Either<Failure, BlockedPeople> =
        authRepository
            .getCurrentAuth()
            .flatMapSuspend {
                blacklistRepository
                    .deleteBlacklistEntry(params.id)
                    .also {
                        scope.launch {
                            rideRepository.refresh()
                        }
                    }
            }
}
