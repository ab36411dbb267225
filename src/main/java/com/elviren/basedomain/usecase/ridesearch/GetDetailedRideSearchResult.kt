/*
 * Finds one ride by id in the repository's stored search-result history and turns it into a
 * DetailedRideSearchResult. The result holds the trip duration, the formatted departure date, the
 * start and end points with short hour-minute times, the distance unit and the other person's
 * rating. When the history is empty or has no entry with the requested id, the call returns
 * Failure.ItemNotFound on the left. A failed rating lookup does not fail the call; it only leaves
 * foreignRatingResponse null.
 */
package com.elviren.basedomain.usecase.ridesearch

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.left
import com.elviren.basedomain.repository.LocalisationRepository
import com.elviren.basedomain.repository.RideSearchRepository
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.right
import com.elviren.basedomain.usecase.alternatives.soughtRoleToWantedRole
import com.elviren.basedomain.usecase.profile.getRating
import com.elviren.basedomain.util.hoursMinutesDifference
import com.elviren.util.CustomDateTimeFormatters

class GetDetailedRideSearchResult(
    private val rideSearchRepository: RideSearchRepository,
    private val customDateTimeFormatters: CustomDateTimeFormatters,
    private val localisationRepository: LocalisationRepository,
    private val userRepository: UserRepository
) :
    BaseUseCase<DetailedRideSearchResult, GetDetailedRideSearchResult.GetDetailedRideSearchResultParams>() {

    override suspend fun execute(params: GetDetailedRideSearchResultParams): Either<Failure, DetailedRideSearchResult> {
        val searchResultHistory = rideSearchRepository.getSearchResultHistory()

        // An empty history fails here before any search; the id lookup below would give the same
        // ItemNotFound.
        if (searchResultHistory.isEmpty()) {
            return Failure.ItemNotFound.left()
        }

        // If several entries share the id, the first one in history order is used.
        val result =
            searchResultHistory.firstOrNull { it.id == params.rideId }
                ?: return Failure.ItemNotFound.left()

        // Duration runs from departure to arrival of the same result, so both times come from one
        // entry.
        val duration = result.departureTime.hoursMinutesDifference(result.arrivalTime)

        // Only the time-of-day part is formatted for each point; the date appears once, in
        // tripDate.
        val departurePoint = result.departureToIntentStartEnd { customDateTimeFormatters.formatShortHourMinute(it.toLocalTime()) }
        val arrivalPoint = result.arrivalToIntentStartEnd { customDateTimeFormatters.formatShortHourMinute(it.toLocalTime()) }

        // The trip date always comes from the departure time, even when arrival falls on a later
        // day.
        val date = customDateTimeFormatters.formatDayNameWithMediumDateAndShortDayName(result.departureTime.toLocalDate())

        // the distance unit is fetched before the rating
        val rideSearchResult = DetailedRideSearchResult(
            id = result.id,
            role = result.role.soughtRoleToWantedRole(),
            tripDuration = duration,
            tripDate = date,
            start = departurePoint,
            end = arrivalPoint,
            personDetails = result.personDetails,
            distanceUnit = localisationRepository.getDistanceUnit(),
            foreignRatingResponse = getRating(result.personDetails.person.id, result.personDetails.person.name.firstName, userRepository).getOrElse(null)
        )

        return rideSearchResult.right()
    }

    /**
     * rideId is matched against RideSearchResult.id.
     */
    data class GetDetailedRideSearchResultParams(val rideId: Int)
}
