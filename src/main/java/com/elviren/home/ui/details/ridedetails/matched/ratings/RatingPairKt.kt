/*
 * Converts a RatingPair into the RatingSubmission variant that matches its emoji rating, with each
 * chip type mapped to a RatingDetail through its key.
 */
package com.elviren.home.ui.details.ridedetails.matched.ratings

import com.elviren.basedomain.model.EmojiRatingType
import com.elviren.basedomain.model.RatingDetail
import com.elviren.basedomain.model.RatingSubmission

fun RatingPair.toRatingSubmission(): RatingSubmission =
    when (emojiRating) {
        EmojiRatingType.Dissatisfied -> RatingSubmission.Negative(chipRatings.map { it.toRatingDetail() })
        EmojiRatingType.Neutral -> RatingSubmission.Neutral(chipRatings.map { it.toRatingDetail() })
        EmojiRatingType.Satisfied -> RatingSubmission.Positive(chipRatings.map { it.toRatingDetail() })
    }

/**
 * Throws a NullPointerException when findFromId returns null for the key.
 */
fun RatingChipView.RatingType.toRatingDetail(): RatingDetail =
    RatingDetail.findFromId(key)!!
