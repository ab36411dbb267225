/*
 * UI form of a user's rating: either enough ratings, carrying a ProfileRating to show, or too few,
 * keeping the person's first name.
 */
package com.elviren.profile.foreignprofile

import com.elviren.basedomain.model.ProfileRating

sealed class ForeignRatingResponseUI {
    data class EnoughRatings(val rating: ProfileRating) : ForeignRatingResponseUI()
    data class NotEnoughRatings(val personFirstName: String) : ForeignRatingResponseUI()
}
