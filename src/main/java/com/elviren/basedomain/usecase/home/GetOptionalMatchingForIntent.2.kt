package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.map
import com.elviren.basedomain.model.OptionalMatchingStatus
import com.elviren.basedomain.model.ProfileRating
import com.elviren.basedomain.model.Waypoint
import java.time.LocalDateTime

/**
 * Ratings are fetched one request after another, in list order. A failed lookup leaves that
 * entry's rating null, so one failure never fails the whole list.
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
    // A missing start or end gives empty strings, never null. The drop-off has only a time and no
    // date.
    return OptionalMatchingDetails(
        matchingId = intentId,
        startLocation = start?.address ?: "",
        pickupDate = start?.dateTime?.let(formatDate) ?: "",
        pickupTime = start?.dateTime?.let(formatTime) ?: "",
        endLocation = end?.address ?: "",
        dropOffTime = end?.dateTime?.let(formatTime) ?: "",
        requester = user,
        profileRating = profileRating
    )
}
