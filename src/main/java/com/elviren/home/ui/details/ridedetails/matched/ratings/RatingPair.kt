/*
 * Pairs an emoji rating with the rating chips chosen alongside it.
 */
package com.elviren.home.ui.details.ridedetails.matched.ratings

import com.elviren.basedomain.model.EmojiRatingType

data class RatingPair(
    val emojiRating: EmojiRatingType,
    val chipRatings: List<RatingChipView.RatingType>
)
