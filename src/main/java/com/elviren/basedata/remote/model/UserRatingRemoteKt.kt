/*
 * Converts ratings between the server format and the domain types, in both directions. An incoming
 * score of 1 to 3 becomes a negative, neutral or positive rating, with a detail read from the
 * annotation string. An outgoing submission becomes a score of 1 to 3 plus a list of detail keys.
 */
@file:JvmName("UserRatingRemoteKt")

package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.ProfileRating
import com.elviren.basedomain.model.RatingDetail
import com.elviren.basedomain.model.RatingSubmission
import com.elviren.logging.AppLogger

fun UserRatingRemote.toDomainRating(): ProfileRating {
    // A score outside 1 to 3, such as 0 or 4, still yields Neutral instead of failing, and only a
    // debug log records it.
    return when (rating) {
        1 -> ProfileRating.Negative(mostRatedAnnotationToRatingDetail(mostRatedAnnotation))
        2 -> ProfileRating.Neutral(
            mostRatedAnnotationToRatingDetail(
                mostRatedAnnotation
            )
        )
        3 -> ProfileRating.Positive(
            mostRatedAnnotationToRatingDetail(
                mostRatedAnnotation
            )
        )
        else -> ProfileRating.Neutral(
            mostRatedAnnotationToRatingDetail(mostRatedAnnotation).also {
                AppLogger.d("Invalid rating type $rating, failing silently, please check UserRatingRemote.toDomainRating()")
            }
        )
    }
}

/**
 * An unknown or null annotation maps to None, so an unexpected server value never throws here.
 */
private fun mostRatedAnnotationToRatingDetail(annotation: String?): RatingDetail {
    return when (annotation) {
        "communication" -> RatingDetail.Communication
        "drivingstyle" -> RatingDetail.DrivingQuality
        "cleanliness" -> RatingDetail.Cleanliness
        "consideration" -> RatingDetail.Consideration
        "navigation" -> RatingDetail.Navigation
        "punctuality" -> RatingDetail.Punctuality
        else -> RatingDetail.None
    }
}

fun RatingSubmission.toSmileyRatingRequest(): Int {
    return when (this) {
        is RatingSubmission.Negative -> 1
        is RatingSubmission.Neutral -> 2
        is RatingSubmission.Positive -> 3
    }
}

/**
 * Keeps the list order, and an empty detail list sends an empty list.
 */
fun RatingSubmission.toAnnotationRatingRequest(): List<String> {
    return this.ratingDetailList.map {
        it.key
    }
}
