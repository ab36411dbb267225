/*
 * Turns a domain ProfileRating into display data: each rating level carries a title and subtitle
 * as string resource ids, plus its detail mapped to the UI counterpart. Mapping runs in two steps:
 * RatingDetail becomes RatingDetailUI, then the rating level picks the Positive, Neutral or
 * Negative subclass. Only Positive varies its subtitle by detail, while the other two show one
 * fixed subtitle whatever the detail is.
 */
package com.elviren.profile.model

import androidx.annotation.StringRes
import com.elviren.base_ui.R
import com.elviren.basedomain.model.ProfileRating
import com.elviren.basedomain.model.RatingDetail

/**
 * title and subtitle are fixed per subclass when the superclass constructor runs, so they never
 * change after creation.
 */
sealed class ProfileRatingUI(
    @StringRes
    val title: Int,
    @StringRes
    open val subtitle: Int,
    open val ratingDetailUI: RatingDetailUI
) {
    data class Positive(
        override val ratingDetailUI: RatingDetailUI
    ) : ProfileRatingUI(
        R.string.great,
        getPositiveSubtitle(ratingDetailUI),
        ratingDetailUI
    ) {
        companion object {
            /**
             * Lives in the companion because the superclass constructor argument is evaluated
             * before the instance exists. The when has no else, so any new RatingDetailUI value
             * needs a branch here before the code compiles.
             */
            private fun getPositiveSubtitle(ratingDetailUI: RatingDetailUI) = when (ratingDetailUI) {
                RatingDetailUI.Cleanliness -> R.string.exceptional_cleanliness_in_car
                RatingDetailUI.Punctuality -> R.string.very_punctual
                RatingDetailUI.Communication -> R.string.very_communicative
                RatingDetailUI.Consideration -> R.string.extraordinary_consideration
                RatingDetailUI.Navigation -> R.string.navigation_expert
                RatingDetailUI.DrivingQuality -> R.string.perfect_driving
                // None maps to the empty_string resource, so Positive(None) keeps the great title
                // with that subtitle.
                RatingDetailUI.None -> R.string.empty_string
            }
        }
    }

    /**
     * The detail is kept for the caller but has no effect on the subtitle.
     */
    data class Neutral(
        override val ratingDetailUI: RatingDetailUI
    ) : ProfileRatingUI(R.string.okay, R.string.there_is_room_for_improvement, ratingDetailUI)

    data class Negative(
        override val ratingDetailUI: RatingDetailUI
    ) : ProfileRatingUI(R.string.well_colloquial, R.string.it_didnt_go_that_well, ratingDetailUI)
}

/**
 * The detail is converted first, then wrapped in the subclass matching the domain level.
 */
fun ProfileRating.toProfileRatingUI(): ProfileRatingUI {
    return when (this) {
        is ProfileRating.Positive -> ProfileRatingUI.Positive(ratingDetail.toRatingDetailsUI())
        is ProfileRating.Neutral -> ProfileRatingUI.Neutral(ratingDetail.toRatingDetailsUI())
        is ProfileRating.Negative -> ProfileRatingUI.Negative(ratingDetail.toRatingDetailsUI())
    }
}

/**
 * One-to-one mapping by name, and being an exhaustive when, any new RatingDetail value needs a
 * branch here.
 */
fun RatingDetail.toRatingDetailsUI(): RatingDetailUI {
    return when (this) {
        RatingDetail.Cleanliness -> RatingDetailUI.Cleanliness
        RatingDetail.Punctuality -> RatingDetailUI.Punctuality
        RatingDetail.Communication -> RatingDetailUI.Communication
        RatingDetail.Consideration -> RatingDetailUI.Consideration
        RatingDetail.Navigation -> RatingDetailUI.Navigation
        RatingDetail.DrivingQuality -> RatingDetailUI.DrivingQuality
        RatingDetail.None -> RatingDetailUI.None
    }
}
