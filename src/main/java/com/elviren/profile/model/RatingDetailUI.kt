/*
 * Pairs each rating category with three string resources, a positive label, a negative label and
 * an improvement tip, plus a numeric id. Each subtype is a singleton data object, so `when` can
 * match it directly and it prints by name, while the id gives the category its number.
 */
package com.elviren.profile.model

import androidx.annotation.StringRes
import com.elviren.base_ui.R

/**
 * The ids run 0 to 6 with no gaps, but in a different order from the declarations, so code that
 * needs a category's number should read id rather than rely on position.
 */
sealed class RatingDetailUI(
    @StringRes val positiveText: Int,
    @StringRes val negativeText: Int,
    @StringRes val improvementTipText: Int,
    val id: Int
) {
    data object Communication :
        RatingDetailUI(
            R.string.communication,
            R.string.communication_negative,
            R.string.communication_tip,
            2
        )

    data object Cleanliness :
        RatingDetailUI(
            R.string.cleanliness_in_car,
            R.string.cleanliness_negative,
            R.string.cleanliness_tip,
            0
        )

    data object Consideration :
        RatingDetailUI(
            R.string.consideration,
            R.string.consideration_negative,
            R.string.consideration_tip,
            3
        )

    data object Punctuality :
        RatingDetailUI(
            R.string.punctuality,
            R.string.punctuality_negative,
            R.string.punctuality_tip,
            1
        )

    data object Navigation :
        RatingDetailUI(
            R.string.navigation,
            R.string.navigation_negative,
            R.string.navigation_tip,
            4
        )

    data object DrivingQuality :
        RatingDetailUI(
            R.string.driving_quality,
            R.string.driving_quality_negative,
            R.string.driving_tip,
            5
        )

    /**
     * None uses the same empty string resource for all three texts and takes the highest id, 6.
     */
    data object None : RatingDetailUI(R.string.empty_string, R.string.empty_string, R.string.empty_string, 6)
}
