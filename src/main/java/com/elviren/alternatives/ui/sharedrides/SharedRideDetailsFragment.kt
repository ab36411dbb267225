/*
 * Shows one shared ride in Compose inside a fragment and lets the user accept it as driver or
 * passenger. onViewCreated asks the view model to load the ride by the navigation-argument id. The
 * composable built in onCreateView draws a header, departure and arrival tiles and a bottom sticky
 * bar from details, and reacts to acceptAlternativeResult. A tile's navigate action asks the view
 * model for a link, which subscribeObservers opens in the Maps app. Accept outcomes toggle a
 * progress indicator, show messages or open a dialog offering to add a vehicle.
 */
package com.elviren.alternatives.ui.sharedrides

import androidx.compose.ui.unit.dp
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.navArgs
import com.elviren.alternatives.databinding.FragmentTwogoAlternativeDetailsBinding
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.usecase.alternatives.DetailedSharedRideResponse
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.common.openIntentSafe
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.ArrivalTile
import com.elviren.baseui.views.compose.DepartureTile
import com.elviren.baseui.views.compose.Header
import com.elviren.baseui.views.compose.SharedRideStickyView
import com.elviren.baseui.views.compose.StyledTwoButtonDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Horizontal inset of the screen, also reused as the vertical gap above and below the header.
 */
private val sidePadding = 16.dp
/**
 * Vertical gap between the departure and arrival tiles.
 */
private val itemPadding = 12.dp

class SharedRideDetailsFragment :
    BaseFragment<FragmentTwogoAlternativeDetailsBinding>(com.elviren.alternatives.R.layout.fragment_shared_ride_details) {

    override fun bindView(): (View) -> FragmentTwogoAlternativeDetailsBinding =
        FragmentTwogoAlternativeDetailsBinding::bind

    /**
     * Resolved through Koin and scoped to this fragment.
     */
    internal val viewModel: SharedRideDetailsViewModel by viewModel()

    /**
     * Safe Args holder; its id picks the ride to load.
     */
    private val args: SharedRideDetailsFragmentArgs by navArgs()

    /**
     * Each navigation result is consumed as an event. A Success becomes an ACTION_VIEW intent on
     * the returned URL, an Error shows the general error message, and Loading is ignored.
     */
    override fun subscribeObservers() {
        viewModel.navigateTo.observeEventResource(viewLifecycleOwner) {
            if (it is Resource.Success) {
                // it.data!! assumes a Success carries a navigation URI; a null payload throws
                // here.
                val mapIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(it.data!!.url)
                )
                // Restricts the intent to the Google Maps app rather than letting the system pick
                // a handler.
                mapIntent.setPackage("com.google.android.apps.maps")
                requireContext().openIntentSafe(mapIntent)
            }
            if (it is Resource.Error) {
                uiController().showMessage(Message.ErrorGeneral)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast assumes the view that BaseFragment builds from the layout is a ComposeView; any
        // other root throws ClassCastException.
        val composeView = super.onCreateView(inflater, container, savedInstanceState) as ComposeView
        // Ties disposal to the fragment's view lifecycle, so the composition is torn down when the
        // view is destroyed even if the fragment stays on the back stack.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // A Box lets the sticky view overlay the bottom of the content column.
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // Null until details emits, so nothing is drawn before the first value; each new
                // Resource recomposes this block.
                val observeAsState by viewModel.details.observeAsState()
                if (observeAsState is Resource.Success) {
                    // Explicit cast because a delegated property cannot be smart-cast by the is
                    // check above.
                    val ride = (observeAsState as Resource.Success<DetailedSharedRideResponse>).data
                    // Keyed on the resource, so the toolbar title is set once per new Success
                    // rather than on every recomposition. ride!! throws if the Success has no
                    // data, although the content below tolerates null.
                    LaunchedEffect(observeAsState) {
                        uiController().setToolbarTitle(ride!!.tripDate)
                    }
                    ride?.let {
                        Column(
                            modifier = Modifier,
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Spacer(modifier = Modifier.height(sidePadding))
                            Header(
                                modifier = Modifier.padding(start = sidePadding),
                                duration = it.tripDuration
                            )
                            Spacer(modifier = Modifier.height(sidePadding))
                            Column(
                                modifier = Modifier
                                    .padding(
                                        start = sidePadding,
                                        end = sidePadding,
                                        bottom = sidePadding,
                                    ),
                                verticalArrangement = Arrangement.spacedBy(itemPadding),
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Both tiles send the tapped location to the same view-model call;
                                // the resulting link arrives through navigateTo in
                                // subscribeObservers.
                                DepartureTile(
                                    item = it.start,
                                    onNavigateClicked = { pos ->
                                        viewModel.onNavigateToLocationClicked(pos)
                                    },
                                )
                                ArrivalTile(
                                    item = it.end,
                                    onNavigateClicked = { pos ->
                                        viewModel.onNavigateToLocationClicked(pos)
                                    },
                                )
                            }
                        }
                        // Declared after the column, so within the Box it draws on top, pinned to
                        // the bottom centre; both callbacks send the ride id with the chosen Role.
                        SharedRideStickyView(
                            modifier = Modifier.align(Alignment.BottomCenter),
                            roleToChoose = it.role,
                            onAcceptAsDriver = {
                                viewModel.onAcceptSharedRide(Role.Driver, it.id)
                            },
                            onAcceptAsPassenger = {
                                viewModel.onAcceptSharedRide(Role.Passenger, it.id)
                            }
                        )
                    }
                }
                if (observeAsState is Resource.Error) {
                    // Shows the error once per new Error value instead of on each recomposition.
                    LaunchedEffect(observeAsState) {
                        uiController().showMessage(Message.ErrorGeneral)
                    }
                }
                // Dialog visibility survives recompositions but not a configuration change, since
                // it uses remember; only the NoVehicles failure sets it to true.
                val showNoVehicleDialog = remember { mutableStateOf(value = false) }
                if (showNoVehicleDialog.value) {
                    // Dismiss and Cancel both clear the flag; Add hands off to the view model's
                    // add-vehicle navigation.
                    StyledTwoButtonDialog(
                        onDismiss = { showNoVehicleDialog.value = false },
                        title = stringResource(R.string.add_vehicle_warning_title),
                        primaryButtonText = stringResource(R.string.add),
                        primaryButtonOnClick = { viewModel.onAddVehicle() },
                        secondaryButtonText = stringResource(R.string.cancel),
                        secondaryButtonOnClick = { showNoVehicleDialog.value = false }
                    ) {}
                }
                // Event-wrapped accept result: Loading is written before the accept call, then
                // Success or Error when it returns.
                val acceptResult by viewModel.acceptAlternativeResult.observeAsState()
                // Handle each accept result only once, when a new event arrives
                LaunchedEffect(acceptResult) {
                    acceptResult?.getContentIfNotHandled()?.let {
                        // The circular indicator spans the accept call: Loading shows it, and both
                        // outcomes hide it before any message.
                        when (it) {
                            is Resource.Success -> {
                                uiController().hideCircularIndicator()
                                uiController().showMessage(
                                    Message.Information(getString(R.string.ride_accepted))
                                )
                            }
                            is Resource.Error -> {
                                uiController().hideCircularIndicator()
                                val failure = it.failure
                                // NoVehicles opens the add-vehicle dialog, a conflicting ride
                                // intent gets its own message, and any other failure falls back to
                                // the general error.
                                when (failure) {
                                    Failure.SharedRidesFailure.NoVehicles -> {
                                        showNoVehicleDialog.value = true
                                    }
                                    Failure.RideCreationFailure.ConflictWithAnotherRideIntent -> {
                                        uiController().showMessage(
                                            Message.Error(getString(R.string.error_conflict_with_another_ride_intent))
                                        )
                                    }
                                    else -> {
                                        uiController().showMessage(Message.ErrorGeneral)
                                    }
                                }
                            }
                            is Resource.Loading -> {
                                uiController().showCircularIndicator()
                            }
                        }
                    }
                }
            }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Toolbar without a back arrow; the title is filled in later, when the ride loads.
        uiController().showToolbar(showBackArrow = false)
        // Starts loading the ride named by the navigation argument; LiveData hands its latest
        // value to the composable whenever it begins observing.
        viewModel.onCreated(args.id)
    }
}
