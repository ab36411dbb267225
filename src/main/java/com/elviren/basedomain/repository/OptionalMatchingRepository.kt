/*
 * Declares suspend calls to confirm or decline a match. Each takes userId, ownIntentId and
 * otherIntentId and returns Either<Failure, Success>.
 */
package com.elviren.basedomain.repository

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Success

interface OptionalMatchingRepository {
    suspend fun confirmMatchForUser(
        userId: String,
        ownIntentId: String,
        otherIntentId: String,
    ): Either<Failure, Success>

    suspend fun declineMatchForUser(
        userId: String,
        ownIntentId: String,
        otherIntentId: String,
    ): Either<Failure, Success>
}
