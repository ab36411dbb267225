/*
 * Shows the current user's rating as a read-only screen. On a successful rating state from the
 * view model, it selects the matching smiley and fills the title and description text.
 * onViewCreated sets up a toolbar with a back arrow and no title, hides the bottom bar and
 * disables the smiley input. Loading and error states are not handled here.
 */
package com.elviren.profile.myprofile

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import com.elviren.base_ui.Resource
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.profile.R
import com.elviren.profile.databinding.FragmentRatingDetailsBinding
import com.elviren.util.toHtmlSpan
import com.elviren.util.ui.SpanFormatter
import org.koin.androidx.viewmodel.ext.android.viewModel

class DetailedRatingsFragment : BaseFragment<FragmentRatingDetailsBinding>(R.layout.fragment_rating_details) {
    override fun bindView(): (view: View) -> FragmentRatingDetailsBinding = FragmentRatingDetailsBinding::bind

    private val detailedRatingsFragmentViewModel: DetailedRatingsFragmentViewModel by viewModel()

    override fun subscribeObservers() {
        // Only the Success branch touches the views, so other resource states leave whatever was
        // shown before unchanged.
        detailedRatingsFragmentViewModel.ratingViewState.observeResource(viewLifecycleOwner) { resource ->
            if (resource is Resource.Success) {
                // The non-null assertion throws if a Success ever arrives carrying null data.
                val detailedRatingViewState = resource.data!!
                val ratingType = detailedRatingViewState.ratingType
                val descriptionState = detailedRatingViewState.descriptionState
                // The smileys highlight the emoji chosen by the view model: Satisfied, Neutral or
                // Dissatisfied.
                binding.ratingSmileys.selectSmiley(ratingType)

                setRatingLabelText(descriptionState)
            }
        }
    }

    private fun setRatingLabelText(description: DetailedRatingsFragmentViewModel.DescriptionState) {
        val context = requireContext()

        binding.ratingLabel.text = context.getString(description.title)

        val builder = SpannableStringBuilder()
        // The template gets two arguments: the category string and the optional extra text. A null
        // extra becomes an empty string, so positive and negative ratings still supply the second
        // argument.
        builder.append(
            SpanFormatter.format(
                getText(description.template),
                getString(description.templateCategory),
                description.templateAdditionalText?.let { getString(it) }.orEmpty()
            )
        )
        // The formatted text is turned into a plain String and then passed through toHtmlSpan
        // before being set as spannable text.
        binding.ratingDescription.setText(builder.toString().toHtmlSpan(), TextView.BufferType.SPANNABLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        uiController().showToolbar(showTitle = false, showBackArrow = true)
        uiController().hideBottomBar()

        // The smileys only show the rating here, so the user cannot change it.
        binding.ratingSmileys.disableInput()
    }

    override val title: String get() = requireContext().getString(com.elviren.base_ui.R.string.rating)
}
