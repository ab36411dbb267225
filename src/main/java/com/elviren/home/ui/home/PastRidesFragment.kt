/*
 * Shows the user's past rides in a swipe-to-refresh list and routes taps on them to other screens.
 * One observer follows the view model's rides resource: it toggles the refresh spinner, feeds the
 * adapter and switches between the list and an empty-state container. A second observer turns the
 * result of a people tap into a deep link to either a passenger list or a single profile, with a
 * blocking overlay shown while that result is pending. Row taps navigate directly according to
 * ride type, and a pull-to-refresh asks the view model to reload.
 */
package com.elviren.home.ui.home

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.elviren.base_ui.Resource
import com.elviren.basedomain.usecase.home.MatchedRidePeopleClickedRedirectResult
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.home.HomeFlowDirections
import com.elviren.home.R
import com.elviren.home.databinding.FragmentPastRidesBinding
import com.elviren.home.ui.home.adapter.PastRideAdapter
import com.elviren.home.ui.home.model.HomeMatchedRideUI
import com.elviren.home.ui.home.model.HomeUnmatchedRideUI
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.deepLinkNavigateTo
import com.elviren.util.ui.getAppColorRes
import org.koin.androidx.viewmodel.ext.android.viewModel

class PastRidesFragment : BaseFragment<FragmentPastRidesBinding>(R.layout.fragment_past_rides) {
    override fun bindView(): (View) -> FragmentPastRidesBinding = FragmentPastRidesBinding::bind
    private val pastRidesViewModel by viewModel<PastRidesViewModel>()

    private fun showLoading() {
        binding.pastRidesSwipeRefresh.isRefreshing = true
    }

    private fun hideLoading() {
        binding.pastRidesSwipeRefresh.isRefreshing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiController().apply {
            showToolbar(false, false, true)
            showBottomBar()
            hideBottomBar()
        }
        setupRideRecycler()
        setupSwipeRefresh()
    }

    override fun subscribeObservers() {
        // A Loading state can carry previously loaded data, and submitting it keeps the list
        // filled while the spinner runs instead of leaving it blank.
        pastRidesViewModel.rides.observeResource(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> {
                    val data = resource.data
                    hideLoading()
                    adapter.submitRides(data!!)
                    // With zero rides, the empty-state container is shown and the recycler is
                    // hidden; with any rides, it is the other way round.
                    if (data.isEmpty()) {
                        binding.noPastRideContainer.isVisible = true
                        binding.rideRecycler.isVisible = false
                    } else if (data.isNotEmpty()) {
                        binding.noPastRideContainer.isVisible = false
                        binding.rideRecycler.isVisible = true
                    }
                }
                is Resource.Error -> {
                    // An error only stops the spinner, so the list keeps whatever rides were last
                    // submitted.
                    hideLoading()
                }
                is Resource.Loading -> {
                    val previousData = resource.data
                    previousData?.let { adapter.submitRides(it) }
                    showLoading()
                }
            }
        }
        // The blocking overlay is shown on Loading and hidden on both Success and Error, so it
        // cannot stay over the screen after the result arrives.
        pastRidesViewModel.peopleClickedResult.observeEventResource(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    when (val redirectData = it.data) {
                        is MatchedRidePeopleClickedRedirectResult.ToRidePassengerList ->
                            findNavController().deepLinkNavigateTo(
                                DeepLinkDestination.PassengerList(redirectData.rideId)
                            )
                        is MatchedRidePeopleClickedRedirectResult.ToSinglePersonProfile ->
                            findNavController().deepLinkNavigateTo(
                                DeepLinkDestination.ForeignUserProfile(redirectData.personId)
                            )
                        // A success with no redirect data navigates nowhere, but the overlay below
                        // is still removed.
                        null -> Unit
                    }
                    uiController().hideBlockingOverlay()
                }
                is Resource.Loading -> {
                    uiController().showBlockingOverlay()
                }
                is Resource.Error -> {
                    uiController().showMessage(Message.ErrorGeneral)
                    uiController().hideBlockingOverlay()
                }
            }
        }
    }

    override val title: String get() =
        getString(com.elviren.base_ui.R.string.past_rides)

    /**
     * The click lambdas read pastRidesViewModel and findNavController only when a click happens,
     * so building the adapter when the fragment is constructed, before any view exists, does not
     * touch either of them.
     */
    private val adapter = PastRideAdapter(
        personClickListener = { pastRidesViewModel.onMatchedRidePeopleClicked(it) },
        rideClickListener = { ride ->
            if (ride is HomeUnmatchedRideUI) {
                // Unmatched rides open the unmatched-ride details and past matched rides open the
                // matched screen; a ride of any other type does nothing.
                findNavController().navigate(
                    PastRidesFragmentDirections.actionPastRidesFragmentToPastUnmatchedRideDetailsFragment(
                        ride.intentId
                    )
                )
            } else if (ride is HomeMatchedRideUI.PastMatchedRideUI) {
                findNavController().navigate(
                    PastRidesFragmentDirections.actionPastRidesFragmentToMatchedFragment(ride.intentId)
                )
            }
        },
        onRatingClick = { ride ->
            findNavController().navigate(
                HomeFlowDirections.actionGlobalPendingRatings(
                    matchId = ride.matchId,
                    rideId = ride.intentId,
                    clickedPersonId = ride.peopleToRate[0].id
                )
            )
        },
        onOptionalMatchingClick = {

        }
    )

    /**
     * The adapter is a fragment field that outlives the view, so it is attached again to each
     * newly created recycler.
     */
    private fun setupRideRecycler() {
        binding.rideRecycler.adapter = adapter
    }

    private fun setupSwipeRefresh() {
        // The two colours are resolved from theme attributes, which needs an attached context;
        // that holds here because the method runs from onViewCreated.
        binding.pastRidesSwipeRefresh.setColorSchemeResources(
            requireContext().getAppColorRes(com.elviren.base_ui.R.attr.gradientAccentStart),
            requireContext().getAppColorRes(com.elviren.base_ui.R.attr.gradientAccentEnd),
        )
        // Refreshing only calls the view model, and the spinner then follows the rides resource as
        // it passes through Loading to Success or Error.
        binding.pastRidesSwipeRefresh.setOnRefreshListener {
            pastRidesViewModel.refresh()
        }
    }
}
