/*
 * Declares the ride intent contract: creating intents from a RideWizard, updating the outward and
 * return legs, and a suspend refresh. It also reads intents, sequences, recurrences, matches,
 * pending ratings and shared rides. Most data is offered two ways: as a Flow of Either values to
 * observe, or as one-shot suspend calls that return Either.
 */
package com.elviren.basedomain.repository

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.model.ridewizard.MatchedRideData
import com.elviren.basedomain.model.ridewizard.OneWayRideIntent
import com.elviren.basedomain.usecase.alternatives.SharedRide
import com.elviren.basedomain.usecase.ridewizard.RideWizard
import kotlinx.coroutines.flow.Flow

interface RideIntentRepository {

    /**
     * Unlike the other flows here, this one emits plain lists with no Failure branch.
     */
    fun getLastCreatedRidesFlow(): Flow<List<OneWayRideIntent>>
    suspend fun removeLastCreatedRide(rideId: String): Either<Failure, Success>

    suspend fun createIntent(rideWizard: RideWizard): Either<Failure, RideCreationResult>

    /**
     * Returns a Pair of intents for one sequence id; the type itself does not say which element is
     * which leg.
     */
    suspend fun getIntentsInSequence(sequenceId: String): Either<Failure, Pair<OneWayRideIntent, OneWayRideIntent>>
    suspend fun getRecurringIntent(recurringIntentId: String): Either<Failure, RecurringIntent>
    suspend fun updateOutwardsLeg(id: String, rideWizard: RideWizard): Either<Failure, Success>
    suspend fun updateReturnLeg(id: String, rideWizard: RideWizard): Either<Failure, Success>

    fun getIntentsFlow(): Flow<Either<Failure, List<OneWayRideIntent>>>
    suspend fun getIntents(): Either<Failure, List<OneWayRideIntent>>
    suspend fun getIntent(intentId: String): Either<Failure, OneWayRideIntent>

    fun getMatchesFlow(): Flow<Either<Failure, List<MatchedRideData>>>
    suspend fun getMatches(): Either<Failure, List<MatchedRideData>>
    suspend fun getMatch(intentId: String): Either<Failure, MatchedRideData>

    fun getRatingsFlow(): Flow<Either<Failure, List<RatingForMatch>>>
    suspend fun getPendingRatingsForMatch(matchId: String): Either<Failure, RatingForMatch>

    fun getSharedRidesFlow(): Flow<Either<Failure, List<SharedRide>>>
    fun getRecurrencesFlow(): Flow<Either<Failure, List<RecurringIntent>>>

    /**
     * Returns Unit rather than Either, so its signature gives the caller no failure value.
     */
    suspend fun refresh()
}
