/*
 * The view model loads the pending ratings when the view is created; each Success redraws the
 * pages and the step indicator, and an empty list swaps the pages for the completed screen.
 * Ratings and skips go from each page's callbacks to the view model, which drops the person on
 * success, so the shorter list arrives again through pendingRatings. The fragment only reacts to
 * errors from ratingSent. total keeps the largest list size seen, so the indicator can count
 * finished steps as the list shrinks.
 */
package com.elviren.home.ui.details.ridedetails.matched.ratings

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.elviren.base_ui.Resource
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.home.R
import com.elviren.home.databinding.FragmentPendingRatingsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Pages through the co-riders of a ride that still wait for a rating, one page each, with a step
 * indicator on top. Once nobody is left, the completed screen shows; close and its button go back.
 */
class PendingRatingsFragment :
    BaseFragment<FragmentPendingRatingsBinding>(R.layout.fragment_pending_ratings) {

    private val viewModel: PendingRatingViewModel by viewModel()
    private val navArgs: PendingRatingsFragmentArgs by navArgs()
    private val adapter = PendingRatingAdapter()
    /**
     * Largest number of people seen so far; it starts at 0, so the first load sets it.
     */
    private var total = 0

    override fun bindView(): (View) -> FragmentPendingRatingsBinding = FragmentPendingRatingsBinding::bind

    override fun subscribeObservers() {
        viewModel.pendingRatings.observeResource(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> showItems(resource.data.orEmpty())
                is Resource.Error -> uiController().showMessage(Message.ErrorGeneral)
                is Resource.Loading -> Unit
            }
        }
        // Success needs no handling here: the removed person already shows up as a shorter
        // pendingRatings list.
        viewModel.ratingSent.observeEventResource(viewLifecycleOwner) { resource ->
            if (resource is Resource.Error) uiController().showMessage(Message.ErrorGeneral)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiController().hideToolbar()
        uiController().hideBottomBar()
        binding.pendingRatingList.adapter = adapter
        // Swiping is off, so pages change only as people leave the list.
        binding.pendingRatingList.isUserInputEnabled = false
        binding.ratingClose.setOnClickListener { findNavController().popBackStack() }
        binding.ratingsCompletedScreen.completedRatingsReadyBtn.setOnClickListener { findNavController().popBackStack() }
        viewModel.onViewCreated(navArgs.matchId, navArgs.rideId, navArgs.clickedPersonId)
    }

    private fun showItems(items: List<PendingRatingItem>) {
        // Example: three people load, so total is 3 and the indicator gets (3, 0); after one
        // rating, two remain, giving (3, 1); after the last one, (3, 3) and the completed screen
        // is shown.
        total = maxOf(total, items.size)
        adapter.items = items
        binding.ratingProgressIndicator.initIndicators(total, total - items.size)
        binding.pendingRatingList.isVisible = items.isNotEmpty()
        binding.ratingsCompletedScreen.root.isVisible = items.isEmpty()
    }

    /**
     * One page per person, drawn by [RankingPageViewHolder] with the view model's callbacks.
     */
    private inner class PendingRatingAdapter : RecyclerView.Adapter<RankingPageViewHolder>() {
        var items: List<PendingRatingItem> = emptyList()
            set(value) {
                field = value
                // Every page is rebound, so each one shows the latest emoji and chips posted by
                // the view model.
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RankingPageViewHolder.from(parent)

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: RankingPageViewHolder, position: Int) {
            val item = items[position]
            // Emoji and chip changes go to the view model, come back as a new list through
            // pendingRatings and are rebound here.
            holder.bind(
                person = item.personUI,
                selectedEmojiType = item.emojiType,
                selectedChips = item.selectedChips,
                onRatingChanged = viewModel::onRatingChanged,
                onSubmitClicked = viewModel::onSubmitClicked,
                onSkipClicked = viewModel::onSkipClicked,
                onSuggestAnnotationsClicked = {
                    findNavController().navigate(
                        PendingRatingsFragmentDirections.actionPendingRatingsFragmentToSuggestAnnotationsFragment()
                    )
                }
            )
        }
    }
}
