/*
 * Loads one shared ride by its id and turns it into a display-ready response, making sure a user
 * session exists first. execute checks user state, may prefetch user data, and only then calls
 * getSharedRide. getSharedRide reads the ride from the community repository and maps it into
 * DetailedSharedRideResponse, formatting times and the date with the injected formatters. Any Left
 * from the auth check, prefetch or repository stops the chain and is returned as is.
 */
package com.elviren.basedomain.usecase.alternatives

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMapSuspend
import com.elviren.basedomain.left
import com.elviren.basedomain.map
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.CommunityRepository
import com.elviren.basedomain.usecase.UserDataFetcher
import com.elviren.basedomain.util.hoursMinutesDifference
import com.elviren.util.CustomDateTimeFormatters

class GetDetailedSharedRideFromExternalOpen(
    private val authRepository: AuthRepository,
    private val userDataFetcher: UserDataFetcher,
    private val communityRepository: CommunityRepository,
    internal val customDateTimeFormatters: CustomDateTimeFormatters,
) : BaseUseCase<DetailedSharedRideResponse, GetDetailedSharedRideFromExternalOpen.GetDetailedSharedRideFromExternalOpenParams>() {

    // An inactive user is first authenticated and has its data prefetched before the ride is loaded.
    override suspend fun execute(params: GetDetailedSharedRideFromExternalOpenParams): Either<Failure, DetailedSharedRideResponse> =
        if (authRepository.isUserActive()) {
            getSharedRide(params)
        } else if (!authRepository.getCurrentAuth().isRight) {
            Failure.NoActiveUser.left()
        } else {
            // A failed prefetch is returned as is, so the ride is never requested.
            userDataFetcher.preFetchUserData().flatMapSuspend { getSharedRide(params) }
        }

    internal suspend fun getSharedRide(params: GetDetailedSharedRideFromExternalOpenParams): Either<Failure, DetailedSharedRideResponse> =
        communityRepository
            .getSharedRideDetailsFromSharedRideId(params.sharedRideId).map {
                // The trip duration comes from the start and end timestamps, not from the
                // formatted strings built below.
                val subloc = it.start.time.hoursMinutesDifference(other = it.end.time)
                val start = it.start
                val end = it.end
                val startTrans: IntentStartEnd = start.toIntentStartEnd { customDateTimeFormatters.formatShortHourMinute(start.time.toLocalTime()) }
                val endTrans: IntentStartEnd = end.toIntentStartEnd { customDateTimeFormatters.formatShortHourMinute(end.time.toLocalTime()) }

                // The date comes from the start time only, so a ride past midnight shows its start
                // day.
                val localDate = it.start.time.toLocalDate()
                val dateString = customDateTimeFormatters.formatDayNameWithMediumDateAndShortDayName(localDate)

                DetailedSharedRideResponse(
                    id = it.id,
                    role = it.roleOfSeeker.soughtRoleToWantedRole(),
                    tripDuration = subloc,
                    tripDate = dateString,
                    nameOfPerson = "",
                    start = startTrans,
                    end = endTrans,
                )
            }

    /**
     * Holds only the id that getSharedRide passes to the repository.
     */
    data class GetDetailedSharedRideFromExternalOpenParams(
        val sharedRideId: String,
    )
}
