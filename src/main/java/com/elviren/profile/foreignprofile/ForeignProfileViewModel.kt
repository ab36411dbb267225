package com.elviren.profile.foreignprofile

import com.elviren.basedomain.usecase.profile.ForeignRatingResponse

fun ForeignRatingResponse.toForeignRatingResponseUI(): ForeignRatingResponseUI {
    // Exhaustive over the sealed response, so a new subtype needs a UI mapping here.
    return when (this) {
        is ForeignRatingResponse.EnoughRatings -> ForeignRatingResponseUI.EnoughRatings(rating)
        is ForeignRatingResponse.NotEnoughRatings -> ForeignRatingResponseUI.NotEnoughRatings(
            personFirstName
        )
    }
}
