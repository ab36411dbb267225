/*
 * Builds the home screen's list of upcoming rides by merging repository streams for ride intents,
 * matches, recurrences, ratings, recently created rides, missed chat messages and shared rides.
 * Each time any stream emits, unmatched upcoming intents and upcoming matches are mapped to
 * HomeRide values, merged and sorted by start time, and emitted together with the earliest
 * recurrence and a shared-ride flag. The top-level extension functions do the mapping and build
 * the stop labels for both kinds of ride. Failures in most inputs fall back to empty values, while
 * any exception thrown inside the merge becomes one Left value.
 */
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
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.HomeRide
import com.elviren.basedomain.model.RideInfo
import com.elviren.basedomain.model.Waypoint
import com.elviren.basedomain.model.core.Occupant
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.StreetAddress
import java.time.LocalDateTime

/**
 * Holds no state of its own, so each call to execute builds a new, independent flow from the
 * injected repositories.
 */
internal class GetUserUpcomingRides(
    private val rideTimeChecker: RideTimeChecker,
    private val chatRepository: ChatRepository,
    private val settingsRepository: SettingsRepository,
    private val rideIntentRepository: RideIntentRepository,
    private val userRepository: UserRepository
) {
    /**
     * combineTransform waits until all seven flows have emitted at least once, then reruns the
     * block with the latest value of each whenever any one of them emits.
     */
    fun execute(): Flow<Either<Failure, PresentRides>> {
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
            // The indices follow the order of the flows passed to combineTransform, so reordering
            // or adding a flow means updating these casts too.
            val matches = args[1] as Either<Failure, List<MatchedRideData>>
            val recurrences = args[2] as Either<Failure, List<RecurringIntent>>
            val ratings = args[3] as Either<Failure, List<RatingForMatch>>
            val recentlyCreated = args[4] as List<OneWayRideIntent>
            val missedMessages = args[5] as List<RawChatMessage>
            val sharedRides = args[6] as Either<Failure, List<SharedRide>>

            // With no local user the id is empty, so in toHomeMatchedRide every match becomes a
            // passenger ride unless a driver's id is also empty.
            val userId = userRepository.getLocalUser().getOrElse(null)?.id ?: ""
            // If the features cannot be loaded the list is empty, so parking is treated as
            // disabled.
            val accountFeatures = settingsRepository.getAvailableAccountFeatures().getOrElse(
                emptyList()
            )
            val parkingIsEnabled =
                accountFeatures.contains(Feature.ParkingPlaceReservation)

            // An intent shows as unmatched only if no match carries its rideId; for example, an
            // intent "a" with a match whose intentId is "a" appears only in the matched sequence
            // below.
            val intentsList = intents.getOrElse(emptyList())
            // Upcoming intents that have no match yet
            val one = intentsList
                .asSequence()
                .filter { rideTimeChecker.isUpcoming(it.arrivalTime) }
                .filter { matches.getOrElse(emptyList()).none { m -> m.intentId == it.rideId } }
                .map { it.toHomeUnmatchedRide(recentlyCreated.map { ride -> ride.rideId }) }
            // Matches are judged upcoming by the end's arrival time, not by their departure.
            val two = matches.getOrElse(emptyList())
                .asSequence()
                .filter { rideTimeChecker.isUpcoming(it.end.arrivalTime) }
                .map { m ->
                    val intentHasMissedMessages: MatchedRideMissedMessages =
                        if (missedMessages.any { chatMessages -> chatMessages.groupId == m.matchId }) MatchedRideMissedMessages.HasMissedMessages else MatchedRideMissedMessages.NoMessages

                    // The match's own intent supplies parking, pool car, optional matching and
                    // recurrence data; when it is missing, each of these falls back to its default
                    // below.
                    val rideIntent = intentsList.find { rideIntent -> rideIntent.rideId == m.intentId }

                    // Parking is formatted against the match's departure time, and a null parking
                    // state on the intent gives Unavailable.
                    val parkingState = rideIntent?.parkingState?.let {
                        it.formatParkingBasedOnTime(parkingIsEnabled, m.start.departTime)
                    } ?: ParkingState.Unavailable

                    // Pending ratings are the rating entry with this matchId, or empty when there
                    // is none or ratings failed to load.
                    val result = m.toHomeMatchedRide(userId, parkingState, rideIntent?.poolCarState ?: PoolCarState.NoPoolCar, rideIntent?.optionalMatchingStatus ?: OptionalMatchingStatus.Unavailable, ratings.getOrElse(emptyList())
                            .find { rating -> rating.matchId == m.matchId }?.ratings ?: emptyList(), rideIntent?.recurringId != null, intentHasMissedMessages)
                    result
                }

            // Only recurrences with at least one date are kept, which keeps first() from throwing;
            // the one whose first date is earliest wins, so first dates D2 and D1 with D1 earlier
            // select the second.
            val nextRide = recurrences.getOrThrow()
                .asSequence()
                .filter { it.dates.isNotEmpty() }
                .minByOrNull { it.dates.first() }

            // Unmatched and matched rides are merged into one list in ascending order of start
            // time.
            val r = (one + two)
                .sortedBy { it.startPoint.dateTime }
                .toList()

            // True when at least one shared ride's end time passes isUpcoming; unlike intents and
            // matches, this input and recurrences are unwrapped with getOrThrow rather than
            // defaulted.
            val hasCompletedRide = sharedRides.getOrThrow()
                .any { rideTimeChecker.isUpcoming(it.end.time) }
            // Without an exception the result is always a Right.
            emit(
                PresentRides(
                    r,
                    hasCompletedRide,
                    nextRide
                ).right()
            )
        }
            .catch<Either<Failure, PresentRides>> {
                // Any exception thrown in the block is logged and turned into one Left, after
                // which the flow completes and stops reacting to later emissions.
                AppLogger.e(it)
                emit(it.getFailureOrDefault().left())
            }
    }
}

/**
 * Maps an unmatched intent to the search variant that fits its role: a driver looks for passengers
 * and a passenger for drivers.
 */
fun OneWayRideIntent.toHomeUnmatchedRide(
    newlyCreatedRides: List<String>,
): HomeRide.HomeUnmatchedRide {
    // A ride is recurring whenever it carries a recurringId, and counts as newly created when its
    // id is in the given list.
    val recurring = recurringId != null
    val newlyCreated = newlyCreatedRides.contains(rideId)

    return when (role) {
        // A driver without a match is searching for passengers.
        Role.Driver -> HomeRide.HomeUnmatchedRide.UnmatchedPassengerRideSearch(
            newlyCreated,
            parkingState,
            poolCarState,
            optionalMatchingStatus,
            rideId,
            start.toStart(departTime),
            end.toEnd(arrivalTime),
            false,
            recurring,
        )
        // A passenger without a match is searching for drivers.
        Role.Passenger -> HomeRide.HomeUnmatchedRide.UnmatchedDriverRideSearch(
            newlyCreated,
            rideId,
            start.toStart(departTime),
            end.toEnd(arrivalTime),
            false,
            recurring,
        )
        // This variant carries parking and pool car state but no optional matching status, while
        // the passenger variant carries neither.
        Role.DriverOrPassenger ->
            HomeRide.HomeUnmatchedRide.UnmatchedDriverOrPassengerRideSearch(
                newlyCreated,
                parkingState,
                poolCarState,
                rideId,
                start.toStart(departTime),
                end.toEnd(arrivalTime),
                false,
                recurring,
            )
    }
}

/**
 * Labels the address and pairs it with the departure time.
 */
fun AddressWithLocation.toStart(departure: LocalDateTime) = Waypoint.StartPoint(address.toCorrectStopLabel(), departure)
/**
 * Same as toStart, but with the arrival time for the end point.
 */
fun AddressWithLocation.toEnd(arrival: LocalDateTime) = Waypoint.EndPoint(address.toCorrectStopLabel(), arrival)
/**
 * For example, city "Town", street "Oak Road" and house number "12" give "Town, Oak Road 12"; with
 * an empty house number the result is "Town, Oak Road" with no trailing space.
 */
fun StreetAddress.toCorrectStopLabel() =
    buildString {
        append(city)
        append(", ")
        append(street)
        if (houseNumber.isNotEmpty()) {
            append(" ")
            append(houseNumber)
        }
    }

/**
 * Builds the matched ride from the point of view of the user identified by userId.
 */
fun MatchedRideData.toHomeMatchedRide(
    userId: String,
    parkingState: ParkingState,
    poolCarState: PoolCarState,
    optionalMatchingStatus: OptionalMatchingStatus,
    unratedUserIds: List<String>,
    isRecurrence: Boolean,
    hasMissedMessages: MatchedRideMissedMessages,
): HomeRide.MatchedRide {
    // Start and end use the match's own addresses and times, not the intent's.
    val startPoint = Waypoint.StartPoint(start.addressWithLocation.address.toCorrectStopLabel(), start.departTime)
    val endPoint = Waypoint.EndPoint(end.addressWithLocation.address.toCorrectStopLabel(), end.arrivalTime)
    // The "ADAC Pendlernetz" company name is not shown to the user.
    val driverOccupant = Occupant.Driver(
        driver.copy(companyName = if (driver.companyName == "ADAC Pendlernetz") "" else driver.companyName),
    )
    // The same company-name blanking applies to each passenger, on copies, so the match data is
    // left unchanged.
    val passengerOccupants = passengers.map {
        Occupant.Passenger(it.copy(companyName = if (it.companyName == "ADAC Pendlernetz") "" else it.companyName))
    }
    // Pending ratings keep passengers first and then the driver; for example, passengers p1 and
    // p2, driver d and unrated ids [d, p2] give [p2, d].
    val occupants =
        (passengerOccupants + driverOccupant)
            .filter { unratedUserIds.contains(it.person.id) }

    // The user gets the driver variant, with parking, pool car and optional matching, only when
    // their id equals the driver's; any other id, including one not in the ride, gets the
    // passenger variant.
    return when (userId) {
        driverOccupant.person.id ->
            HomeRide.MatchedRide.DriverMatchedRide(
                parking = parkingState,
                poolCarState = poolCarState,
                optionalMatchingStatus = optionalMatchingStatus,

                matchId = matchId,
                intentId = intentId,

                startPoint = startPoint,
                endPoint = endPoint,

                driver = driverOccupant,
                passengers = passengerOccupants,
                pendingRatings = occupants,
                rideInfo = RideInfo(
                    vehicle.licensePlate,
                    start.comment,
                ),
                isRecurrence = isRecurrence,
                hasMissedMessages = hasMissedMessages,
            )
        else ->
            HomeRide.MatchedRide.PassengerMatchedRide(
                matchId = matchId,
                intentId = intentId,

                startPoint = startPoint,
                endPoint = endPoint,

                driver = driverOccupant,
                passengers = passengerOccupants,
                pendingRatings = occupants,
                rideInfo = RideInfo(
                    vehicle.licensePlate,
                    start.comment,
                ),
                isRecurrence = isRecurrence,
                hasMissedMessages = hasMissedMessages,
            )
    }
}
