/*
 * Groups a person with their chosen emoji and selected rating chips.
 */
package com.elviren.home.ui.details.ridedetails.matched.ratings

import com.elviren.baseui.model.PersonUI

data class PendingRatingItem(
    val personUI: PersonUI,
    val emojiType: EmojiType,
    val selectedChips: List<RatingChipView.RatingType>
)
