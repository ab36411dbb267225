/*
 * Builds the user's own profile screen: a Compose profile card at the top, a three-tab pager below
 * it, a settings menu item, and a leaderboard call-to-action that opens an accept/reject bottom
 * sheet. All data comes from an activity-scoped view model. headerData feeds both the card and
 * whether the call-to-action is visible. leaderboardStatus shows or hides a blocking overlay while
 * a decision is in flight. viewpagerPage sets the pager position, and onPause sends the current
 * position back to the view model. onViewCreated runs only after onCreateView has built the card;
 * it notifies the view model, registers the menu and wires the pager.
 */
package com.elviren.profile.myprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.view.MenuProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import com.elviren.base_ui.Resource
import com.elviren.basedomain.usecase.profile.LeaderboardStateInProfile
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.BottomSheetManager
import com.elviren.baseui.views.compose.PointsState
import com.elviren.baseui.views.compose.ProfileCard
import com.elviren.navigation.NavigationFlow
import com.elviren.profile.R
import com.elviren.profile.databinding.AcceptLeaderboardViewBinding
import com.elviren.profile.databinding.FragmentMyProfileBinding
import com.elviren.util.ui.FullScreenImageManager
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.component.inject

class MyProfileFragment :
    BaseFragment<FragmentMyProfileBinding>(R.layout.fragment_my_profile),
    MenuProvider {
    private val fullScreenImageManager: FullScreenImageManager by inject()
    private var profilePagerAdapter: ProfilePagerAdapter? = null
    /**
     * Scoped to the activity, so this instance and its state outlive this fragment's view and are
     * shared with anything else in the same activity that asks for it.
     */
    private val myProfileViewModel: MyProfileViewModel by activityViewModel()
    override fun bindView(): (view: View) -> FragmentMyProfileBinding =
        FragmentMyProfileBinding::bind

    private val bottomSheetManager: BottomSheetManager by inject()
    /**
     * Built lazily on the first tap of the call-to-action, when requireContext is valid; screens
     * that never show the call-to-action never inflate the sheet. Each button reports the choice
     * to the view model and then dismisses the sheet.
     */
    private val bottomSheetDialog: BottomSheetDialog by lazy {
        val view = AcceptLeaderboardViewBinding.inflate(LayoutInflater.from(requireContext()))
        val bottomSheetDialog = bottomSheetManager.createBottomSheetView(view.root)
        view.participate.setOnClickListener {
            myProfileViewModel.onLeaderboardAccepted()
            bottomSheetDialog.dismiss()
        }

        view.reject.setOnClickListener {
            myProfileViewModel.onLeaderboardRejected()
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog
    }

    override fun subscribeObservers() {
        myProfileViewModel.headerData.observeResource(
            viewLifecycleOwner,
        ) { resource ->
            if (resource is Resource.Success) {
                // Only a Success with a known state changes visibility. Loading, Error or null
                // data leave the call-to-action as it was, and only HasNotMadeDecision shows it.
                when (resource.data?.leaderboardStateInProfile) {
                    LeaderboardStateInProfile.HasNotMadeDecision -> showCta()
                    LeaderboardStateInProfile.NoPointsOrLeaderboard -> hideCta()
                    LeaderboardStateInProfile.OnlyPointsNoLeaderboard -> hideCta()
                    LeaderboardStateInProfile.PointsAndLeaderboard -> hideCta()
                    else -> {
                    }
                }
            }
        }

        // While the decision is Loading, an overlay blocks input. Success hides the call-to-action
        // because the choice is recorded. Error removes the overlay but leaves the call-to-action
        // visible, so the user can tap it again.
        myProfileViewModel.leaderboardStatus.observeEventResource(
            viewLifecycleOwner,
        ) { resource ->
            if (resource is Resource.Loading) {
                resource.data
                uiController().showBlockingOverlay()
            }

            if (resource is Resource.Success) {
                resource.data
                hideCta()
                uiController().hideBlockingOverlay()
            }

            if (resource is Resource.Error) {
                resource.failure
                uiController().hideBlockingOverlay()
            }
        }

        myProfileViewModel.viewpagerPage.observe(viewLifecycleOwner) {
            // Passing false jumps straight to the page, so moving from tab 0 to tab 2 does not
            // animate through tab 1.
            binding.profilePager.setCurrentItem(it, false)
        }
    }

    private fun hideCta() {
        binding.ctaLeaderboard.visibility = View.GONE
    }

    private fun showCta() {
        binding.ctaLeaderboard.visibility = View.VISIBLE
        // Setting the listener replaces any earlier one, so repeated Success emissions do not
        // stack click handlers.
        binding.ctaLeaderboard.setOnClickListener {
            bottomSheetDialog.show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            // If the inflated layout has no profile_card ComposeView, the card is skipped rather
            // than throwing.
            findViewById<ComposeView>(R.id.profile_card)?.apply {
                // Disposes the composition when the fragment's view lifecycle is destroyed, not on
                // window detach, so the card is rebuilt along with each new fragment view.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
                )

                setContent {
                    Column(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // observeAsState recomposes the card on every headerData emission. Any
                        // state other than Success renders an empty column.
                        myProfileViewModel.headerData.observeAsState().let { headerState ->
                            when (val data = headerState.value) {
                                is Resource.Success -> {
                                    // A Success here is assumed to carry data; a null payload
                                    // would throw.
                                    val headerData = data.data!!
                                    val myProfileInfoUI = headerData.myProfileInfoUI
                                    val leaderboardStateInProfile =
                                        headerData.leaderboardStateInProfile
                                    val gamification = myProfileInfoUI.gamification
                                    // Keyed on the picture URL, so the full-screen image is set up
                                    // again only when the URL changes, not on every recomposition.
                                    LaunchedEffect(myProfileInfoUI.profilePictureUrl) {
                                        fullScreenImageManager.initNonZoomableImage(
                                            requireView(),
                                            myProfileInfoUI.profilePictureUrl,
                                        )
                                    }
                                    ProfileCard(
                                        pointsState = when (leaderboardStateInProfile) {
                                            LeaderboardStateInProfile.HasNotMadeDecision -> PointsState.NoPoints

                                            LeaderboardStateInProfile.NoPointsOrLeaderboard -> PointsState.NoPoints

                                            LeaderboardStateInProfile.OnlyPointsNoLeaderboard -> PointsState.WithoutLeaderboard(
                                                gamification.points,
                                            )

                                            LeaderboardStateInProfile.PointsAndLeaderboard -> PointsState.WithLeaderboard(
                                                gamification.points,
                                            ) {
                                                myProfileViewModel.onLeaderboardClicked()
                                            }
                                        },
                                        distance = Pair(
                                            gamification.traveledDistance.distance,
                                            gamification.traveledDistance.distanceUnit,
                                        ),
                                        co2 = gamification.co2,
                                        imageUrl = myProfileInfoUI.profilePictureUrl,
                                        name = myProfileInfoUI.name.fullName,
                                        company = myProfileInfoUI.company,
                                        isVerified = myProfileInfoUI.isVerified,
                                        onPictureClicked = {
                                            if (myProfileInfoUI.profilePictureUrl.isNotEmpty()) {
                                                // Taps on a profile without a picture URL (an empty
                                                // string) are ignored, so the viewer never opens
                                                // with nothing to show.
                                                fullScreenImageManager.show()
                                            }
                                        },
                                    )
                                }

                                else -> Unit
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        myProfileViewModel.onViewCreated()
        // Tied to the view lifecycle, so the provider is removed when the view is destroyed, and
        // coming back to this screen does not add the menu items a second time.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
        uiController().hideBottomBar()
        uiController().showToolbar(
            showLogo = false,
        )
        setUpAdapter()
    }

    override fun onCreateMenu(
        menu: Menu,
        menuInflater: MenuInflater,
    ) {
        menuInflater.inflate(
            R.menu.menu_my_profile,
            menu,
        )
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returns true only for the settings item, marking it consumed; any other item returns
        // false and is left for other handlers.
        return when (menuItem.itemId) {
            R.id.profile_settings -> {
                uiController().navigateToFlow(
                    flow = NavigationFlow.SettingsFlow,
                )
                true
            }

            else -> false
        }
    }

    override val title: String get() {
        return getString(com.elviren.base_ui.R.string.profile)
    }

    override fun onPause() {
        super.onPause()
        // The binding is still attached in onPause, so the pager's current page can be read and
        // passed to the view model before the view goes away.
        myProfileViewModel.onPause(binding.profilePager.currentItem)
    }

    private fun setUpAdapter() {
        profilePagerAdapter = ProfilePagerAdapter(this)

        binding.profilePager.adapter = profilePagerAdapter

        // Tabs get titles by position: 0 is profile, 1 is vehicles, 2 is locations. Any position
        // above 2 would get no text. attach() must run after the adapter is set, because the
        // mediator builds its tabs from the adapter's items.
        TabLayoutMediator(
            binding.profilePagerTabs,
            binding.profilePager,
        ) { tab, position ->
            when (position) {
                0 -> tab.text = getString(com.elviren.base_ui.R.string.profile)
                1 -> tab.text = getString(com.elviren.base_ui.R.string.vehicles)
                2 -> tab.text = getString(com.elviren.base_ui.R.string.locations_alt)
            }
        }.attach()
    }
}
