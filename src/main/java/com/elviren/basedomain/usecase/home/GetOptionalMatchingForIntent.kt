/*
 * Builds the optional-matching view for one driver ride intent. It finds the intent by id. If the
 * intent's status is Available, it turns each pending request into display details, with the
 * requester's rating and formatted times, while it loads the passengers already matched to that
 * intent. A missing intent, a non-Driver role or an Unavailable status all yield
 * OptionalMatchingNotAvailable on the left side. Fetch failures for intents, matches or ratings
 * are not propagated; they become empty lists or a null rating.
 */
package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.left
import com.elviren.basedomain.model.OptionalMatchingStatus
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.right
import com.elviren.util.CustomDateTimeFormatters
import java.time.LocalDateTime
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import com.elviren.basedomain.map
import com.elviren.basedomain.model.ProfileRating
import com.elviren.basedomain.model.Waypoint

class GetOptionalMatchingForIntent(
    private val homeRideRepository: RideIntentRepository,
    private val userRepository: UserRepository,
    private val customDateTimeFormatters: CustomDateTimeFormatters,
) : BaseUseCase<OptionalMatchingForIntentResponse, GetOptionalMatchingForIntent.GetOptionalMatchingForIntentParams>() {

    override suspend fun execute(params: GetOptionalMatchingForIntentParams): Either<Failure.OptionalMatchingFailure, OptionalMatchingForIntentResponse> = coroutineScope {
        // A failed fetch counts as no intents, so the lookup below finds nothing and the result is
        // the not-available failure.
        val intents = homeRideRepository.getIntents().getOrElse(emptyList())
        val intent = intents.firstOrNull { it.rideId == params.intentId }
        // A null intent gives a null role and falls to the else branch, as does any role other
        // than Driver.
        when (intent?.role) {
            Role.Driver -> {
                when (val status = intent.optionalMatchingStatus) {
                    is OptionalMatchingStatus.Available -> {
                        // Pending requests are resolved while the matches are loaded
                        val optionalMatchingRequests = async {
                            status.pending.toOptionalMatchingDetailsList(
                                provideProfileRating = { userId -> userRepository.getUserRating(userId) },
                                formatDate = { dateTime: LocalDateTime ->
                                    val localDate = dateTime.toLocalDate()
                                    customDateTimeFormatters.formatWeekDayWithDate(localDate)
                                },
                                formatTime = { dateTime: LocalDateTime ->
                                    val localTime = dateTime.toLocalTime()
                                    customDateTimeFormatters.formatShortHourMinute(localTime)
                                },
                            )
                        }
                        // This fetch runs on the calling coroutine while the async block converts
                        // requests; a failed fetch is treated as no matches.
                        val matches = homeRideRepository.getMatches().getOrElse(emptyList())
                        val matchData = matches.firstOrNull { match -> match.intentId == params.intentId }
                        // No match entry for this intent gives an empty passenger list, and the
                        // result is still a success.
                        val optionalMatchingPassengers = matchData?.passengers ?: emptyList()
                        // If the async block threw, await rethrows it, and coroutineScope cancels
                        // and propagates rather than returning a Left.
                        OptionalMatchingForIntentResponse(optionalMatchingRequests.await(), optionalMatchingPassengers).right()
                    }
                    OptionalMatchingStatus.Unavailable -> Failure.OptionalMatchingFailure.OptionalMatchingNotAvailable.left()
                }
            }
            else -> Failure.OptionalMatchingFailure.OptionalMatchingNotAvailable.left()
        }
    }

    data class GetOptionalMatchingForIntentParams(
        val intentId: String,
    )

}

/**
 * Ratings are fetched one request at a time in list order. A failed lookup leaves only that
 * request's rating null and does not fail the list.
 */
suspend fun List<OptionalMatchingStatus.Available.Request>.toOptionalMatchingDetailsList(
    provideProfileRating: suspend (userId: String) -> Either<Failure, ProfileRating>,
    formatDate: (LocalDateTime) -> String,
    formatTime: (LocalDateTime) -> String,
): List<OptionalMatchingDetails> {
    return map { request ->
        val profileRating =
            request.user.id.let { provideProfileRating(it).map { it }.getOrElse(null) }
        request.toOptionalMatchingDetails(profileRating, formatDate, formatTime)
    }
}

fun OptionalMatchingStatus.Available.Request.toOptionalMatchingDetails(
    profileRating: ProfileRating?,
    formatDate: (LocalDateTime) -> String,
    formatTime: (LocalDateTime) -> String,
): OptionalMatchingDetails {
    // A missing start or end point becomes empty strings. Date and start time both derive from
    // start.dateTime, while the end contributes only a time.
    return OptionalMatchingDetails(
        intentId = intentId,
        startAddress = start?.address ?: "",
        date = start?.dateTime?.let(formatDate) ?: "",
        startTime = start?.dateTime?.let(formatTime) ?: "",
        endAddress = end?.address ?: "",
        endTime = end?.dateTime?.let(formatTime) ?: "",
        person = user,
        personRating = profileRating
    )
}
