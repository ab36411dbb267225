/*
 * Declares suspend calls for rating a user on a ride, or skipping that rating. It also declares
 * calls that delete a ride sequence, intent, recurrence or recurring sequence by id.
 */
package com.elviren.basedomain.repository

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.RatingSubmission
import com.elviren.basedomain.model.core.Success

interface RideEditRepository {

    suspend fun rateUser(
        rideId: String,
        userId: String,
        rating: RatingSubmission,
    ): Either<Failure, Success>

    suspend fun skipRatingUser(
        rideId: String,
        userId: String,
    ): Either<Failure, Success>

    /**
     * The delete calls return Either<Failure, Unit>, while the rating calls return Either<Failure,
     * Success>, so callers match on different success types.
     */
    suspend fun deleteRideSequence(sequenceId: String): Either<Failure, Unit>

    suspend fun deleteRideIntent(rideId: String): Either<Failure, Unit>
    suspend fun deleteRideRecurrence(recurrenceId: String): Either<Failure, Unit>
    suspend fun deleteRideRecurringSequence(recurrenceId: String): Either<Failure, Unit>
}
