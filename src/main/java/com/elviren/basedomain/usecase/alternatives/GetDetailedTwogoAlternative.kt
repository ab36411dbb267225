/*
 * Builds a display-ready detail view of one Twogo alternative. The use case fetches the
 * alternative by id from the repository and maps it into a DetailedTwogoAlternativeResponse with
 * trip duration, a formatted trip date and formatted start, end and waypoint entries. The private
 * extensions at the bottom turn each address into two text lines, and the start/end one takes its
 * time formatter from the caller.
 */
package com.elviren.basedomain.usecase.alternatives

import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.map
import com.elviren.basedomain.repository.AlternativesRepository
import com.elviren.basedomain.util.hoursMinutesDifference
import com.elviren.util.CustomDateTimeFormatters
import java.time.LocalDateTime

class GetDetailedTwogoAlternative(
    private val publicTransportRepository: AlternativesRepository,
    val customDateTimeFormatters: CustomDateTimeFormatters
) : BaseUseCase<DetailedTwogoAlternativeResponse, GetDetailedTwogoAlternative.GetDetailedTwogoAlternativeParams>() {

    /**
     * Every field except changes comes from newIntent. Duration is the hours-minutes difference
     * from the start time to the end time, and the date shown is the start's date.
     */
    override suspend fun execute(params: GetDetailedTwogoAlternativeParams) =
        publicTransportRepository
            .getTwogoAlternativeById(params.alternativeId)
            .map { twogoAlternative ->
                DetailedTwogoAlternativeResponse(
                    role = twogoAlternative.newIntent.role,
                    tripDuration = twogoAlternative.newIntent.start.time.hoursMinutesDifference(twogoAlternative.newIntent.end.time),
                    changes = twogoAlternative.toMappedChanges(),
                    tripDate = customDateTimeFormatters.formatDayNameWithMediumDateAndShortDayName(
                        twogoAlternative.newIntent.start.time.toLocalDate()
                    ),
                    start = twogoAlternative.newIntent.start.toIntentStartEndFormatted(
                        twogoAlternative.newIntent.originComment
                    ) {
                        // Only the time of day is shown for start and end, because the day already
                        // appears in tripDate.
                        customDateTimeFormatters.formatShortHourMinute(it.toLocalTime())
                    },
                    end = twogoAlternative.newIntent.end.toIntentStartEndFormatted(
                        twogoAlternative.newIntent.arrivalComment
                    ) {
                        customDateTimeFormatters.formatShortHourMinute(it.toLocalTime())
                    },
                    waypoints = twogoAlternative.newIntent.waypoints.map { stop ->
                        stop.toIntentWaypointFormatted()
                    }
                )
            }

    data class GetDetailedTwogoAlternativeParams(
        val alternativeId: String
    )
}

/**
 * With street "Main" and houseNumber "5", the first line is "Main 5". The second line joins
 * postCode and city the same way.
 */
private fun AlternativeStartEnd.toIntentStartEndFormatted(comment: String, prettyPrintTime: (LocalDateTime) -> String) =
    IntentStartEnd(
        "${address.street} ${address.houseNumber}",
        "${address.postCode} ${address.city}",
        comment,
        coordinates,
        prettyPrintTime(time)
    )

private fun AlternativeWaypoint.toIntentWaypointFormatted() =
    IntentWaypoint(
        "${address.street} ${address.houseNumber}",
        "${address.postCode} ${address.city}",
        coordinates
    )
