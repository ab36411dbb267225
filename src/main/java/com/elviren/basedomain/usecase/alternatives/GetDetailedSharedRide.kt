/*
 * Builds the detail view of one shared ride from the current shared-ride list, the current user's
 * followed users and several date and time formatters. execute reads the rides once, picks one by
 * id, looks up the seeker and maps everything into a DetailedSharedRideResponse. The extension
 * function at the end turns each ride endpoint into an IntentStartEnd and formats its time with a
 * function the caller passes in.
 */
package com.elviren.basedomain.usecase.alternatives

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMapSuspend
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.left
import com.elviren.basedomain.map
import com.elviren.basedomain.repository.CommunityRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.right
import com.elviren.basedomain.util.hoursMinutesDifference
import com.elviren.util.CustomDateTimeFormatters
import kotlinx.coroutines.flow.first
import java.time.LocalDateTime

class GetDetailedSharedRide(
    private val rideIntentRepository: RideIntentRepository,
    private val communityRepository: CommunityRepository,
    private val customDateTimeFormatters: CustomDateTimeFormatters
) : BaseUseCase<DetailedSharedRideResponse, GetDetailedSharedRide.GetDetailedSharedRideParams>() {
    data class GetDetailedSharedRideParams(
        val sharedRideId: String
    )

    /**
     * Only the first value emitted by the shared-rides flow is used, so later updates are not
     * seen. A Left from the repository passes through flatMapSuspend unchanged.
     */
    override suspend fun execute(params: GetDetailedSharedRideParams): Either<Failure, DetailedSharedRideResponse> =
        rideIntentRepository.getSharedRidesFlow().first().flatMapSuspend { sharedRides ->
            val sharedRide = sharedRides.firstOrNull { it.id ==params.sharedRideId } ?: return@flatMapSuspend left(Failure.ItemNotFound)

            /**
             * A failed lookup and a seeker who is not among the followed users both give null
             * here, so the response is still built.
             */
            val seekerUser = communityRepository.getFollowerFollowingForCurrentUser().map {
                it.followedUsers.firstOrNull { it.id == sharedRide.seekerUserId }
            }.getOrElse(null)

            val duration = sharedRide.start.time.hoursMinutesDifference(sharedRide.end.time)
            val start = sharedRide.start.toIntentStartEnd() {
                customDateTimeFormatters.formatShortHourMinute(sharedRide.start.time.toLocalTime())
            }
            val end = sharedRide.end.toIntentStartEnd() {
                customDateTimeFormatters.formatShortHourMinute(sharedRide.end.time.toLocalTime())
            }
            right(
                DetailedSharedRideResponse(
                    id = sharedRide.id,
                    role = sharedRide.roleOfSeeker.soughtRoleToWantedRole(),
                    tripDuration = duration,
                    tripDate = customDateTimeFormatters.formatDayNameWithMediumDateAndShortDayName(sharedRide.start.time.toLocalDate()),
                    nameOfPerson = "${seekerUser?.firstName.orEmpty()} ${seekerUser?.lastName.orEmpty()}".trim(),
                    start = start,
                    end = end,
                )
            )
        }
}

/**
 * trim removes a blank part only at either end. For example, street "Main" with an empty house
 * number gives the title "Main".
 */
internal fun SharedRideStartEnd.toIntentStartEnd(formatTime: (LocalDateTime) -> String) = IntentStartEnd(
    title = "${address.street} ${address.houseNumber}".trim(),
    subtitle = "${address.postCode} ${address.city}".trim(),
    comment = comment,
    location = coordinates,
    time = formatTime(time),
)
