/*
 * Builds a live list of the user's past rides from four streams: ride intents, matched rides,
 * ratings and missed chat messages. On each emission, past intents without a match become
 * unmatched entries. Past matches are enriched with their intent's parking, pool car, matching and
 * recurrence data, plus ratings and missed-message state. Both kinds are then merged newest first.
 * Any exception thrown while building the list is logged and emitted as a single Left, and the
 * flow then completes.
 */
package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.left
import com.elviren.basedomain.model.MatchedRideMissedMessages
import com.elviren.basedomain.model.OptionalMatchingStatus
import com.elviren.basedomain.model.core.Feature
import com.elviren.basedomain.model.ridedetails.ParkingState
import com.elviren.basedomain.model.ridedetails.PoolCarState
import com.elviren.basedomain.repository.ChatRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.SettingsRepository
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.right
import com.elviren.basedomain.util.formatParkingBasedOnTime
import com.elviren.basedomain.util.getFailureOrDefault
import com.elviren.basedomain.util.getOrThrow
import com.elviren.logging.AppLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine

class GetUserPastRides(
    val rideTimeChecker: RideTimeChecker,
    private val chatRepository: ChatRepository,
    private val settingsRepository: SettingsRepository,
    private val rideIntentRepository: RideIntentRepository,
    private val userRepository: UserRepository,
) {
    /**
     * combine re-runs the lambda whenever any source emits, but only after all four have emitted
     * at least once.
     */
    fun execute(): Flow<Either<Failure, PastRides>> =
        combine(
            rideIntentRepository.getIntentsFlow(),
            rideIntentRepository.getMatchesFlow(),
            rideIntentRepository.getRatingsFlow(),
            chatRepository.getMissedMessagesStream(),
        ) { intentsResult, matchesResult, ratingsResult, missedMessages ->
            val person = userRepository.getLocalUser().getOrElse(null)
            // Without a local user this falls back to an empty id, which is still passed to
            // toHomeMatchedRide.
            val currentUserId = person?.id.orEmpty()

            // A failed feature lookup is treated as parking being disabled.
            val isParkingEnabled = settingsRepository.getAvailableAccountFeatures()
                .getOrElse(emptyList())
                .contains(Feature.ParkingPlaceReservation)

            // A Left intents result throws here, so the catch below turns the whole emission into
            // a Left instead of a partial list.
            val intents = intentsResult.getOrThrow()
            // An intent is kept only if it is past and no match points to it. For example, a past
            // intent with rideId 5 and matches with intentIds [3] gives one unmatched entry.
            // getOrThrow on the matches runs per intent, so a Left matches result also throws.
            val intentsMapped = intents
                .asSequence()
                .filter {
                    // past intents that have no match yet
                    !rideTimeChecker.isUpcoming(it.arrivalTime) &&
                        matchesResult.getOrThrow().none { matchedRide ->
                            matchedRide.intentId == it.rideId
                        }
                }
                .map { rideIntent ->
                    rideIntent.toHomeUnmatchedRide(emptyList())
                }
            val matchesMapped = matchesResult.getOrThrow()
                .asSequence()
                .filter {
                    // Only the match's end arrival time decides whether it counts as past.
                    !rideTimeChecker.isUpcoming(it.end.arrivalTime)
                }
                .map { matchedRide ->
                    val matchedIntent = intents.find { it.rideId == matchedRide.intentId }
                    val messages =
                        when {
                            // Missed messages are keyed by chat group, compared against the match
                            // id.
                            missedMessages.any { it.groupId == matchedRide.matchId } -> MatchedRideMissedMessages.HasMissedMessages
                            else -> MatchedRideMissedMessages.NoMessages
                        }
                    // Parking is formatted only when the intent exists, using the feature flag and
                    // the match's departure time.
                    val parkingState =
                        matchedIntent?.parkingState?.formatParkingBasedOnTime(
                            isParkingEnabled,
                            matchedRide.start.departTime,
                        ) ?: ParkingState.Unavailable

                    val poolCarInfo = matchedIntent?.poolCarState ?: PoolCarState.NoPoolCar
                    val optionalMatchingStatus = matchedIntent?.optionalMatchingStatus
                        ?: OptionalMatchingStatus.Unavailable

                    // A failed ratings result yields no unrated users instead of failing the
                    // emission.
                    val ratings = ratingsResult.getOrElse(emptyList())
                        .find { it.matchId == matchedRide.matchId }
                        ?.ratings
                        .orEmpty()
                    matchedRide.toHomeMatchedRide(
                        userId = currentUserId,
                        parkingState = parkingState,
                        poolCarState = poolCarInfo,
                        optionalMatchingStatus = optionalMatchingStatus,
                        unratedUserIds = ratings,
                        // is recurring ride when recurring ID is not null
                        isRecurrence = matchedIntent?.recurringId != null,
                        hasMissedMessages = messages,
                    )
                }

            // The sequences are lazy, so the filters and maps above run here. Entries with
            // startPoint times 10:00 and 12:00 come out as 12:00 then 10:00.
            val rideList = (intentsMapped + matchesMapped).sortedByDescending { it.startPoint.dateTime }.toList()
            right(PastRides(rideList))
        }.catch<Either<Failure, PastRides>> {
            AppLogger.e(it)
            // The error is mapped to a Failure, with a default when it is not a known failure.
            emit(left(it.getFailureOrDefault()))
        }
}
