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

class GetDetailedSharedRide(
    private val rideIntentRepository: RideIntentRepository,
    private val communityRepository: CommunityRepository,
    private val customDateTimeFormatters: CustomDateTimeFormatters
) : BaseUseCase<GetDetailedSharedRide.GetDetailedSharedRideParams, Either<Failure, DetailedSharedRideResponse>>() {
    data class GetDetailedSharedRideParams(
        val sharedRideId: String
    )

    /**
     * Only the flow's current emission is read through first(), so later updates to shared rides
     * are not reflected. A Left from that emission is returned unchanged.
     */
    override suspend fun execute(params: GetDetailedSharedRideParams): Either<Failure, DetailedSharedRideResponse> =
        rideIntentRepository.getSharedRidesFlow().first().flatMapSuspend { sharedRides ->
            val sharedRide = sharedRides.firstOrNull { it.id ==params.sharedRideId } ?: return@flatMapSuspend left(Failure.ItemNotFound)

            /**
             * A failed follower lookup does not fail the use case: getOrElse(null) leaves
             * seekerUser null, as does a seeker who is not among the current user's followed
             * users.
             */
            val seekerUser = communityRepository.getFollowerFollowingForCurrentUser().map {
                it.followedUsers.firstOrNull { it.id == sharedRide.seekerUserId }
            }.getOrElse(null)

            /**
             * Duration and matchingDay both come from the start time's date and time.
             */
            val duration = sharedRide.start.time.hoursMinutesDifference(sharedRide.end.time)
            val start = toIntentStartEnd(sharedRide.start) {
                customDateTimeFormatters.formatShortHourMinute(sharedRide.start.time.toLocalTime())
            }
            val end = toIntentStartEnd(sharedRide.end) {
                customDateTimeFormatters.formatShortHourMinute(sharedRide.end.time.toLocalTime())
            }
            right(
                DetailedSharedRideResponse(
                    id = sharedRide.id,
                    matchingRole = sharedRide.roleOfSeeker.soughtRoleToWantedRole(),
                    duration = duration,
                    matchingDay = customDateTimeFormatters.formatDayNameWithMediumDateAndShortDayName(sharedRide.start.time.toLocalDate()),
                    followerName = "${seekerUser?.firstName} ${seekerUser?.lastName}",
                    start = start,
                    end = end,
                )
            )
        }
}
