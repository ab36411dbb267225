/*
 * Performs ride deletions and rating actions against the remote API, then brings the local ride
 * cache up to date. Each method runs its work inside requestWithTry, and the block's result comes
 * back as an Either of Failure or a value. Deletions call the API first, then run refreshCore with
 * the current user's id read from authDao. Rating and skipping send their request, then fetch the
 * user's unrated trips and hand them to saveRatings. In every method the API change is issued
 * before the cache is refreshed.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.RideCache
import com.elviren.basedata.local.dao.refreshCore
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.remote.model.CreateRatingRequestRemote
import com.elviren.basedata.remote.model.SkipRatingRequestRemote
import com.elviren.basedata.remote.model.base.parseResponse
import com.elviren.basedata.remote.model.toAnnotationRatingRequest
import com.elviren.basedata.remote.model.toSmileyRatingRequest
import com.elviren.basedata.repository.error.getCurrentAuthInfoOrThrowException
import com.elviren.basedata.repository.error.requestWithTry
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.RatingSubmission
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.RideEditRepository

/**
 * All methods share these three dependencies; apiService is internal rather than private, so it is
 * reachable from elsewhere in the module.
 */
class RideEditRepositoryImpl(
    private val authDao: AuthDao,
    internal val apiService: TwoGoApiService,
    private val rideDao: RideCache,
) : RideEditRepository {

    override suspend fun deleteRideSequence(sequenceId: String): Either<Failure, Unit> {
        return requestWithTry {
            apiService.deleteRideSequence(sequenceId).parseResponse()
            // The user id is read after the delete call, so a missing session is only raised once
            // the deletion has already been sent.
            rideDao.refreshCore(apiService, authDao.getCurrentAuthInfoOrThrowException().userId)
        }
    }

    override suspend fun deleteRideRecurrence(recurrenceId: String): Either<Failure, Unit> {
        return requestWithTry {
            apiService.deleteRideRecurrence(recurrenceId)
            rideDao.refreshCore(apiService, authDao.getCurrentAuthInfoOrThrowException().userId)
        }
    }

    override suspend fun deleteRideIntent(rideId: String): Either<Failure, Unit> {
        return requestWithTry {
            apiService.deleteRideIntent(rideId).parseResponse()
            rideDao.refreshCore(apiService, authDao.getCurrentAuthInfoOrThrowException().userId)
        }
    }

    override suspend fun deleteRideRecurringSequence(recurrenceId: String): Either<Failure, Unit> {
        return requestWithTry {
            val intentSequenceResult = apiService.getRideIntentRecurrence(recurrenceId)
            val intentSequence = intentSequenceResult.parseResponse()
            // The recurrence's sequence id is looked up first, because the recurring delete is
            // keyed by sequence, not by recurrence; a null sequenceId throws NullPointerException
            // before any delete request goes out.
            val sequenceId = intentSequence.sequenceId!!
            apiService.deleteRideRecurringSequence(sequenceId)
            rideDao.refreshCore(apiService, authDao.getCurrentAuthInfoOrThrowException().userId)
        }
    }

    override suspend fun rateUser(
        rideId: String,
        userId: String,
        rating: RatingSubmission,
    ): Either<Failure, Success> {
        return requestWithTry {
            // The current user's id serves twice: as the rater passed to createRating and as the
            // owner whose unrated trips are reloaded afterwards.
            val currentUserId = authDao.getCurrentAuthInfoOrThrowException().userId
            val request = CreateRatingRequestRemote(
                rideId = rideId,
                userId = userId,
                smileyRatingRequest = rating.toSmileyRatingRequest(),
                annotationRatingRequest = rating.toAnnotationRatingRequest()
            )
            apiService.createRating(currentUserId, request)
            // The fetch is wrapped in its own requestWithTry, so saveRatings receives an Either
            // rather than the raw trip list.
            rideDao.saveRatings(requestWithTry { apiService.getUnratedTripsForUser(currentUserId).parseResponse() })
            Success
        }
    }

    override suspend fun skipRatingUser(
        rideId: String,
        userId: String,
    ): Either<Failure, Success> {
        return requestWithTry {
            val currentUserId = authDao.getCurrentAuthInfoOrThrowException().userId
            // The ride id is sent as matchId, which is the field the skip request uses for the
            // ride.
            val request = SkipRatingRequestRemote(
                matchId = rideId,
                userId = userId
            )
            apiService.skipRating(currentUserId, request)
            rideDao.saveRatings(requestWithTry { apiService.getUnratedTripsForUser(currentUserId).parseResponse() })
            Success
        }
    }
}
