/*
 * Returns the user's blacklist entries only after confirming that a current auth exists; otherwise
 * the auth failure passes through unchanged.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.BlacklistRepository

class GetBlockedPeople(
    private val blacklistRepository: BlacklistRepository,
    private val authRepository: AuthRepository
) : BaseUseCase<BlockedPeople, BaseUseCase.None>() {

    /**
     * The auth value itself goes unused, and a Left from getCurrentAuth returns at once, so the
     * blacklist repository is not queried in that case.
     */
    override suspend fun execute(params: None): Either<Failure, BlockedPeople> = when (val res = authRepository.getCurrentAuth()) {
        is Either.Left -> res
        is Either.Right -> blacklistRepository.getBlacklistEntriesForUser()
    }

}
