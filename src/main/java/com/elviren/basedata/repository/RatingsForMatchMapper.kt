/*
 * Groups pending ratings by match id into RatingForMatch values.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.remote.model.PendingRatingTripRemoteResponse
import com.elviren.basedomain.repository.RatingForMatch

internal object RatingsForMatchMapper : (List<PendingRatingTripRemoteResponse>) -> List<RatingForMatch> {
    /**
     * Example: (m1,u1),(m2,u2),(m1,u3) gives m1 with [u1,u3], then m2 with [u2], in first-seen
     * order; an empty input gives an empty list.
     */
    override fun invoke(ratings: List<PendingRatingTripRemoteResponse>) =
        ratings.groupBy { it.matchId }.map { (matchId, ratingUserIds) ->
            RatingForMatch(matchId, ratingUserIds.map { it.userId })
        }
}
