/*
 * Shows the details of one ride search result and lets the user accept it as driver or passenger.
 * onViewCreated passes args.id to the view model, and three observers react to what it publishes.
 * The details observer builds the Compose content once a result arrives. The acceptance observer
 * drives a blocking overlay, messages and navigation to the home flow, and the navigateTo observer
 * opens a route URL in Google Maps. The profile bottom sheet is driven by a flag remembered inside
 * the composition. The no-vehicles dialog reads the fragment-level showDialog, which the
 * acceptance observer sets.
 */
package com.elviren.ridesearch.searchresults

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.elviren.base_ui.Resource
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.usecase.profile.GetPastMatchedRideResult
import com.elviren.basedomain.usecase.ridesearch.DetailedRideSearchResult
import com.elviren.basedomain.usecase.ridesearch.GamificationForeignPerson
import com.elviren.basedomain.usecase.ridesearch.PersonDetails
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.common.openIntentSafe
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.roundedTopCornerShape
import com.elviren.navigation.NavigationFlow
import com.elviren.navigation.Navigator
import com.elviren.ridesearch.R
import com.elviren.ridesearch.databinding.FragmentRideSearchResultDetailsBinding
import com.elviren.util.ui.FullScreenImageManager
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class RideSearchResultDetailsFragment :
    BaseFragment<FragmentRideSearchResultDetailsBinding>(R.layout.fragment_ride_search_result_details) {

    internal val viewModel: RideSearchResultDetailsViewModel by viewModel()
    private val args: RideSearchResultDetailsFragmentArgs by navArgs()
    private val navigator: Navigator by inject()
    internal val fullScreenImageManager: FullScreenImageManager by inject()
    /**
     * Snapshot state held on the fragment rather than inside setContent, so the LiveData observer
     * can set it from outside the composition and the content recomposes to show ConfirmDialog.
     */
    internal var showDialog by mutableStateOf(false)

    override fun bindView() = FragmentRideSearchResultDetailsBinding::bind

    override fun subscribeObservers() {
        // Loading shows the blocking overlay, and both Success and Error hide it again, so each
        // acceptance attempt clears the overlay once a Success or Error arrives.
        viewModel.acceptAlternativeResult.observeEventResource(viewLifecycleOwner) { resource ->
            if (resource is Resource.Success) {
                // On success the screen leaves for the home flow before the confirmation message
                // is shown.
                navigator.navigateToFlow(NavigationFlow.HomeScreenFlow, true)
                uiController().showMessage(
                    Message.Information(
                        getString(com.elviren.base_ui.R.string.ride_accepted),
                    ),
                )
                uiController().hideBlockingOverlay()
            }
            if (resource is Resource.Error) {
                when (resource.failure) {
                    // NoVehicles shows no message; it flips showDialog so the composed content
                    // offers to add a vehicle instead.
                    Failure.RideSearchFailure.NoVehicles -> showDialog = true
                    Failure.RideCreationFailure.ConflictWithAnotherRideIntent -> uiController().showMessage(
                        Message.Error(getString(com.elviren.base_ui.R.string.error_conflict_with_another_ride_intent)),
                    )
                    else -> uiController().showMessage(Message.ErrorGeneral)
                }
                uiController().hideBlockingOverlay()
            }
            if (resource is Resource.Loading) {
                uiController().showBlockingOverlay()
            }
        }

        // On Success the toolbar title comes from tripDate and the whole Compose tree is built
        // from that result; data!! assumes a Success always carries data and throws a
        // NullPointerException otherwise.
        viewModel.details.observeResource(viewLifecycleOwner) { resource ->
            if (resource is Resource.Success) {
                val data = resource.data
                uiController().setToolbarTitle(data!!.tripDate)
                with(binding) {
                    // Ties the composition to the view tree's lifecycle, so it is disposed when
                    // the fragment's view lifecycle is destroyed rather than when the view is
                    // detached.
                    root.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    // Each further Success calls setContent again and replaces the previous
                    // content.
                    root.setContent {
                        // Stays null until the LiveData holds a value; PersonProfileView turns
                        // null into NoRideTogether.
                        val lastSharedRide by viewModel.lastSharedRide.observeAsState()
                        // Remembered inside this composition, so the sheet starts closed again
                        // whenever setContent replaces the content.
                        val showProfileBottomSheet = remember { mutableStateOf(false) }
                        RideSearchMatchDetailsView(
                            result = data,
                            onNavigateToStart = NavigateToLocationAction(this@RideSearchResultDetailsFragment),
                            onNavigateToEnd = NavigateToLocationAlternate(this@RideSearchResultDetailsFragment),
                            onAcceptAsDriver = AcceptRideAsDriverAction(this@RideSearchResultDetailsFragment, data),
                            onAcceptAsPassenger = AcceptRideAsPassengerAction(this@RideSearchResultDetailsFragment, data),
                            onPersonImageClicked = ShowProfileBottomSheetAction(showProfileBottomSheet),
                        )
                        // The sheet is composed only while the flag is true;
                        // ShowProfileBottomSheetAction and HideProfileBottomSheetAction receive
                        // this same state.
                        if (showProfileBottomSheet.value) {
                            PersonProfileView(
                                personDetails = data.personDetails,
                                gamification = data.personDetails.gamification,
                                result = data,
                                person = data.personDetails.person,
                                lastSharedRide = lastSharedRide,
                                onImageClicked = ShowFullScreenImageAction(this@RideSearchResultDetailsFragment),
                                onDismissRequest = HideProfileBottomSheetAction(showProfileBottomSheet),
                            )
                        }
                        if (showDialog) {
                            ConfirmDialog(
                                onDismissRequest = HideDialogOnDismiss(this@RideSearchResultDetailsFragment),
                                onConfirmation = HideDialogAndAddVehicle(this@RideSearchResultDetailsFragment),
                                dialogTitle = "You have no vehicles",
                                dialogText = "In order to get accepted you need to add a vehicle. Do you want to add it now in the settings?",
                                icon = null,
                                confirmButtonText = "Add vehicle in settings",
                                dismissButtonText = "Later",
                            )
                        }
                    }
                }
            }
            // The when has only an else branch, so every failure is handled the same way: the
            // screen navigates up and a general error is shown.
            if (resource is Resource.Error) {
                when (resource.failure) {
                    else -> {
                        findNavController().navigateUp()
                        uiController().showMessage(Message.ErrorGeneral)
                    }
                }
            }
        }

        viewModel.navigateTo.observeEventResource(viewLifecycleOwner) {
            if (it is Resource.Success) {
                // setPackage restricts the ACTION_VIEW intent to the Google Maps app instead of
                // letting the system pick a handler.
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(it.data!!.url)).apply { setPackage("com.google.android.apps.maps") }
                requireContext().openIntentSafe(intent)
            }
            if (it is Resource.Error) {
                when (it.failure) {
                    else -> {
                        // Every failure maps to the general error message, as in the details
                        // observer.
                        uiController().showMessage(Message.ErrorGeneral)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated; the toolbar is shown without a back arrow.
        uiController().showToolbar(showBackArrow = false)
        // Starts loading for the result id from the navigation arguments, which the details
        // observer then receives.
        viewModel.onCreated(args.id)
    }

    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @Composable
    private fun PersonProfileView(
        personDetails: PersonDetails,
        gamification: GamificationForeignPerson?,
        result: DetailedRideSearchResult,
        person: Person,
        lastSharedRide: GetPastMatchedRideResult?,
        onImageClicked: () -> Unit,
        onDismissRequest: () -> Unit,
    ) {
        // skipPartiallyExpanded = true opens the sheet fully expanded, with no half-height resting
        // state.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // The scope and sheetState are handed to PersonProfileSheetContent along with
        // onDismissRequest, so the content works with the same sheet state that ModalBottomSheet
        // displays.
        val scope = rememberCoroutineScope()

        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            sheetState = sheetState,
            modifier = Modifier.padding(top = 24.dp),
            shape = roundedTopCornerShape,
            containerColor = Color.White,
            dragHandle = { BottomSheetDefaults.DragHandle() },
        ) {
            // A null lastSharedRide, for example before the LiveData has emitted, is passed on as
            // NoRideTogether.
            PersonProfileSheetContent(
                gamification = gamification,
                person = person,
                personDetails = personDetails,
                result = result,
                lastSharedRide = lastSharedRide ?: GetPastMatchedRideResult.NoRideTogether,
                scope = scope,
                sheetState = sheetState,
                onDismissRequest = onDismissRequest,
                onImageClicked = onImageClicked,
            )
        }
    }
}
