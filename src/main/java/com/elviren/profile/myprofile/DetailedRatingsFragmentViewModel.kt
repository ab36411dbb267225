/*
 * Loads the current user's rating once and turns it into a view state for the detailed rating
 * screen. The domain rating is first mapped to ProfileRatingUI and then to resource ids for the
 * title, template and texts, plus an emoji type. The result reaches the fragment wrapped in a
 * Resource through ratingViewState.
 */
package com.elviren.profile.myprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.EmojiRatingType
import com.elviren.basedomain.model.ProfileRating
import com.elviren.basedomain.usecase.profile.GetCurrentUserRating
import com.elviren.baseui.base.BaseViewModel
import com.elviren.profile.model.ProfileRatingUI
import com.elviren.profile.model.toProfileRatingUI
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData

class DetailedRatingsFragmentViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val getCurrentUserRating: GetCurrentUserRating
) : BaseViewModel(coroutineContextProvider) {
    /**
     * Only this class writes the mutable LiveData; observers get the read-only view.
     */
    private val _ratingViewState = MutableLiveData<Resource<DetailedRatingViewState>>()
    val ratingViewState: LiveData<Resource<DetailedRatingViewState>> = _ratingViewState.asLiveData()

    init {
        // The load starts when the view model is built, so the fragment only observes and never
        // triggers a fetch itself.
        getUserProfileRating()
    }

    /**
     * Because this when is used as an expression it must be exhaustive, so these three branches
     * cover every ProfileRatingUI. Positive uses positiveText with no extra and Satisfied. Neutral
     * uses positiveText plus improvementTipText and Neutral. Negative uses negativeText with no
     * extra and Dissatisfied.
     */
    private fun parseDetailsRatingsDetailsToSmileyData(rating: ProfileRatingUI): DetailedRatingViewState =
        when (rating) {
            is ProfileRatingUI.Positive -> DetailedRatingViewState(
                descriptionState = DescriptionState(
                    title = rating.title,
                    template = R.string.positive_template,
                    templateCategory = rating.ratingDetailUI.positiveText,
                    templateAdditionalText = null
                ),
                ratingType = EmojiRatingType.Satisfied
            )
            is ProfileRatingUI.Neutral -> DetailedRatingViewState(
                descriptionState = DescriptionState(
                    title = rating.title,
                    template = R.string.neutral_template,
                    templateCategory = rating.ratingDetailUI.positiveText,
                    templateAdditionalText = rating.ratingDetailUI.improvementTipText
                ),
                ratingType = EmojiRatingType.Neutral
            )
            is ProfileRatingUI.Negative -> DetailedRatingViewState(
                descriptionState = DescriptionState(
                    title = rating.title,
                    template = R.string.negative_template,
                    templateCategory = rating.ratingDetailUI.negativeText,
                    templateAdditionalText = null
                ),
                ratingType = EmojiRatingType.Dissatisfied
            )
        }

    /**
     * The use case takes no input, hence BaseUseCase.None(). executeUseCase gets _ratingViewState
     * as its target and mapToSmileyData as the mapper for the domain result.
     */
    private fun getUserProfileRating() =
        executeUseCase(
            liveData = _ratingViewState,
            mapper = ::mapToSmileyData
        ) { getCurrentUserRating.execute(BaseUseCase.None()) }

    /**
     * Maps in two steps: toProfileRatingUI converts the domain model, then the private parser
     * builds the view state.
     */
    fun mapToSmileyData(rating: ProfileRating) = parseDetailsRatingsDetailsToSmileyData(rating.toProfileRatingUI())

    data class DetailedRatingViewState(
        val descriptionState: DescriptionState,
        val ratingType: EmojiRatingType
    )

    /**
     * Every field is a string resource id. templateAdditionalText is null only when the template
     * needs no extra text.
     */
    data class DescriptionState(
        val title: Int,
        val template: Int,
        val templateCategory: Int,
        val templateAdditionalText: Int?
    )
}
