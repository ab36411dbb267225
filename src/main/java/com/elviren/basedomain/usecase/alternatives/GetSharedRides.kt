/*
 * Builds a live list of rides shared by others, grouped under formatted weekday labels. Each
 * emission of the repository's shared-ride flow is combined with the user's own intents and
 * followed users. Past rides are dropped, as are rides that duplicate one of the user's intents
 * within a minute and fifty metres at both ends. The remaining rides are sorted by start time and
 * turned into display items. An exception thrown while building a list is emitted as a Left
 * failure.
 */
package com.elviren.basedomain.usecase.alternatives

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.left
import com.elviren.basedomain.map
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.repository.CommunityRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.right
import com.elviren.basedomain.usecase.home.RideTimeChecker
import com.elviren.basedomain.util.differenceBetweenTimesInSeconds
import com.elviren.basedomain.util.getFailureOrDefault
import com.elviren.basedomain.util.getOrThrow
import com.elviren.util.CustomDateTimeFormatters
import java.time.LocalDateTime
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class GetSharedRides(
    private val customDateTimeFormatters: CustomDateTimeFormatters,
    private val rideRepository: RideIntentRepository,
    private val rideTimeChecker: RideTimeChecker,
    private val communityRepository: CommunityRepository
) {
    fun execute(): Flow<Either<Failure, AllSharedRidesResponse>> = rideRepository.getSharedRidesFlow().map { sharedRidesEither ->
        val sharedRides = sharedRidesEither.getOrThrow()
        // The user's intents and follow data are read again on every emission, so each new list
        // matches their current values.
        val currentUserRides = rideRepository.getIntents().getOrThrow()
        val followerFollowing = communityRepository.getFollowerFollowingForCurrentUser()
        val currentUserHolder = currentUserRides.map {
            IntentRoleDateAndDistanceHolder(
                it.rideId,
                it.role,
                it.departTime,
                it.arrivalTime,
                it.start.location,
                it.end.location
            )
        }

        // A ride counts as a duplicate when its seeker accepts either role, or when the user's
        // role on the intent differs from the seeker's role, and both times and both ends are
        // within the thresholds. For example, a user's Driver intent hides a matching
        // Passenger-seeking ride but keeps a matching Driver-seeking one.
        return@map sharedRides
            .filter { rideTimeChecker.isUpcoming(it.end.time) } // Only upcoming rides
            // Drop rides that match one of the current user's own intents in role, time and place
            .filterNot { ride ->
                currentUserHolder
                    .any { currentUserRide ->
                        (
                                ride.roleOfSeeker == Role.DriverOrPassenger ||
                                        currentUserRide.roleOfCurrentUserForTrip != ride.roleOfSeeker
                                ) &&
                                currentUserRide.startTime.differenceBetweenTimesInSeconds(ride.start.time) < TIME_DELTA_SECONDS &&
                                currentUserRide.endTime.differenceBetweenTimesInSeconds(ride.end.time) < TIME_DELTA_SECONDS &&
                                currentUserRide.startCoordinates.haversine(ride.start.coordinates) < METER_DISTANCE_DIFFERENCE &&
                                currentUserRide.endCoordinates.haversine(ride.end.coordinates) < METER_DISTANCE_DIFFERENCE
                    }
            }
            .sortedBy { it.start.time } // Sort based on start date
            .map { ride ->
                val seeker = followerFollowing.map {
                    // If loading followers fails, or the seeker isn't a followed user, the seeker
                    // is null and the name and picture fall back to empty strings.
                    it.followedUsers.find { user -> user.id == ride.seekerUserId }
                }.getOrElse(null)
                // Kotlin's groupBy keeps keys in order of first appearance, so after the sort the
                // date groups come out chronologically and the rides within each group stay
                // ordered by start time.
                customDateTimeFormatters.formatWeekDayWithDate(ride.start.time.toLocalDate()) to ride.toSharedRideInList(
                    (seeker?.let { it.firstName +" "+ it.lastName } ?: ""),
                    seeker?.image ?: ""
                ) {
                    customDateTimeFormatters.formatShortHourMinute(it.toLocalTime())
                }
            }
            .groupBy({ it.first }, { it.second })
            .let {
                AllSharedRidesResponse(it)
            }
            .right()
    }
        .catch<Either<Failure, AllSharedRidesResponse>> { emit(it.getFailureOrDefault().left()) }

    companion object {
        /**
         * Both thresholds are compared with a strict less-than, so a gap of exactly 60 seconds or
         * exactly 50 metres does not count as a match.
         */
        private const val TIME_DELTA_SECONDS = 60
        private const val METER_DISTANCE_DIFFERENCE = 50.0
    }
}

fun Role.soughtRoleToWantedRole(): Role {
    // Turns the role the seeker holds into the role offered to the viewer, so a Driver seeker is
    // listed as wanting a Passenger. Any other role maps to DriverOrPassenger.
    return if (this == Role.Driver) Role.Passenger else if (this == Role.Passenger) Role.Driver else Role.DriverOrPassenger
}

private fun SharedRide.toSharedRideInList(
    seekerName: String,
    seekerPictureUrl: String,
    formatTime: (time: LocalDateTime) -> String
) = SharedRideInList(
    id = id,
    soughtRole = roleOfSeeker.soughtRoleToWantedRole(),
    seekerName = seekerName,
    seekerPicture = seekerPictureUrl,
    start = start.toIntentStartEndInList(formatTime),
    end = end.toIntentStartEndInList(formatTime)
)

/**
 * When the house number is empty, it is left out together with its space, giving "City, Street"
 * rather than "City, Street 12".
 */
private fun SharedRideStartEnd.toIntentStartEndInList(formatTime: (time: LocalDateTime) -> String) =
    IntentStartEndInList(
        address = "${this.address.city}, ${this.address.street}${if (this.address.houseNumber != "") " " + this.address.houseNumber else ""}",
        time = formatTime(this.time),
        comment = comment
    )

/**
 * The radius is in kilometres, and the factor of 1000 below turns the result into metres to match
 * the 50.0 metre threshold.
 */
private const val earthRadiusKm = 6372.8
fun Location.haversine(destination: Location): Double {
    val dLat = Math.toRadians((destination.lat - this.lat))
    val dLon = Math.toRadians((destination.long - this.long))

    val originLat = Math.toRadians(this.lat)
    val destinationLat = Math.toRadians(destination.lat)

    // This is the haversine formula, and c is the central angle in radians. Two points 0.0005° of
    // latitude apart give c ≈ 8.73e-6, which is about 55.6 m and so just above the duplicate
    // threshold.
    val a = sin(dLat / 2).pow(2.0) + sin(dLon / 2).pow(2.0) * cos(originLat) * cos(destinationLat)
    val c = 2 * asin(sqrt(a))
    val distance = earthRadiusKm * c * 1000

    return distance
}
