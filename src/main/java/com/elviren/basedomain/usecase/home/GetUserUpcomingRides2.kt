package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.Either
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.model.MatchedRideMissedMessages
import com.elviren.basedomain.model.OptionalMatchingStatus
import com.elviren.basedomain.model.core.Feature
import com.elviren.basedomain.model.ridedetails.ParkingState
import com.elviren.basedomain.model.ridedetails.PoolCarState
import com.elviren.basedomain.model.ridewizard.MatchedRideData
import com.elviren.basedomain.model.ridewizard.OneWayRideIntent
import com.elviren.basedomain.repository.ChatRepository
import com.elviren.basedomain.repository.RatingForMatch
import com.elviren.basedomain.repository.RecurringIntent
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.SettingsRepository
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.right
import com.elviren.basedomain.usecase.alternatives.SharedRide
import com.elviren.basedomain.usecase.chat.RawChatMessage
import com.elviren.basedomain.util.formatParkingBasedOnTime
import com.elviren.basedomain.util.getFailureOrDefault
import com.elviren.basedomain.util.getOrThrow
import com.elviren.logging.AppLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combineTransform

internal class GetUserUpcomingRides2(
    private val rideTimeChecker: RideTimeChecker,
    private val chatRepository: ChatRepository,
    private val settingsRepository: SettingsRepository,
    private val rideIntentRepository: RideIntentRepository,
    private val userRepository: UserRepository
) {
    fun execute(): Flow<Either<Failure, PresentRides>> {
        // Nothing is emitted until all seven flows have emitted at least once, and any later
        // emission from one of them rebuilds the whole result.
        return combineTransform(
            rideIntentRepository.getIntentsFlow(),
            rideIntentRepository.getMatchesFlow(),
            rideIntentRepository.getRecurrencesFlow(),
            rideIntentRepository.getRatingsFlow(),
            rideIntentRepository.getLastCreatedRidesFlow(),
            chatRepository.getMissedMessagesStream(),
            rideIntentRepository.getSharedRidesFlow()
        ) { args: Array<Any> ->
            val intents = args[0] as Either<Failure, List<OneWayRideIntent>>
            // Each cast depends on the argument order above, so reorder the flows and the casts
            // together. Indices 4 and 5 are plain lists, not Either.
            val matches = args[1] as Either<Failure, List<MatchedRideData>>
            val recurrences = args[2] as Either<Failure, List<RecurringIntent>>
            val ratings = args[3] as Either<Failure, List<RatingForMatch>>
            val recentlyCreated = args[4] as List<OneWayRideIntent>
            val missedMessages = args[5] as List<RawChatMessage>
            val sharedRides = args[6] as Either<Failure, List<SharedRide>>

            // Without a local user the id is empty rather than failing the emission.
            val userId = userRepository.getLocalUser().getOrElse(null)?.id ?: ""
            val accountFeatures = settingsRepository.getAvailableAccountFeatures().getOrElse(
                emptyList()
            )
            val parkingIsEnabled =
                accountFeatures.contains(Feature.ParkingPlaceReservation)

            // Failed intents, matches or ratings count as empty, so rides still show.
            val intentsList = intents.getOrElse(emptyList())
            // Upcoming intents that have no match yet
            val one = intentsList
                .asSequence()
                .filter { rideTimeChecker.isUpcoming(it.arrivalTime) }
                .filter { matches.getOrElse(emptyList()).none { m -> m.intentId == it.rideId } }
                .map { toHomeUnmatchedRide(
                    it,
                    recentlyCreated.map { ride -> ride.rideId }
                ) }
            // A matched ride stays upcoming until its end arrival time, not its start.
            val two = matches.getOrElse(emptyList())
                .asSequence()
                .filter { rideTimeChecker.isUpcoming(it.end.arrivalTime) }
                .map { m ->
                    val intentHasMissedMessages: MatchedRideMissedMessages =
                        if (missedMessages.any { chatMessages -> chatMessages.groupId == m.matchId }) MatchedRideMissedMessages.HasMissedMessages else MatchedRideMissedMessages.NoMessages

                    // The intent may be absent, so parking, pool car and optional matching fall
                    // back to their unavailable defaults.
                    val rideIntent = intentsList.find { rideIntent -> rideIntent.rideId == m.intentId }

                    val parkingState = rideIntent?.parkingState?.let {
                        formatParkingBasedOnTime(
                            it,
                            parkingIsEnabled,
                            m.start.departTime
                        )
                    } ?: ParkingState.Unavailable

                    val result = toHomeMatchedRide(
                        m,
                        userId,
                        parkingState,
                        rideIntent?.poolCarState ?: PoolCarState.NoPoolCar,
                        rideIntent?.optionalMatchingStatus ?: OptionalMatchingStatus.Unavailable,
                        ratings.getOrElse(emptyList())
                            .find { rating -> rating.matchId == m.matchId }?.ratings ?: emptyList(),
                        rideIntent?.recurringId != null,
                        intentHasMissedMessages
                    )
                    result
                }

            // Unlike intents and matches, a failed recurrences or shared rides result throws here,
            // and the catch below turns it into a Left.
            val nextRide = recurrences.getOrThrow()
                .asSequence()
                .filter { it.dates.isNotEmpty() }
                .minByOrNull { it.dates.first() }

            // Unmatched and matched rides are merged into one list ordered by start time.
            val r = (one + two)
                .sortedBy { it.startPoint.dateTime }
                .toList()

            val hasCompletedRide = sharedRides.getOrThrow()
                .any { rideTimeChecker.isUpcoming(it.end.time) }
            emit(
                PresentRides(
                    r,
                    hasCompletedRide,
                    nextRide
                ).right()
            )
        }
            .catch {
                AppLogger.e(it)
                // After a failure is emitted the flow completes, so later repository updates are
                // not observed.
                emit(it.getFailureOrDefault().left())
            }
    }
}
