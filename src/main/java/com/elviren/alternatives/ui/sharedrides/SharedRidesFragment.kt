/*
 * Shows the user's shared rides grouped by day in a Compose UI hosted by a fragment, and lets the
 * user open or accept a ride. The content reads sharedRides and the light-sequence warning flag
 * from SharedRidesViewModel, draws a header for each day with a tile for each ride, and sends taps
 * back to the view model. Accepting calls the view model directly when the ride seeks one role, or
 * goes through a bottom sheet when it seeks driver or passenger. AccceptRideLogic then reacts to
 * the one-shot accept result with a progress indicator, messages or a no-vehicle dialog, and
 * shares acceptSharedRideDialog with the tap handler so it can close the sheet.
 */
package com.elviren.alternatives.ui.sharedrides

import androidx.compose.ui.unit.dp
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.elviren.alternatives.databinding.FragmentSharedRidesBinding
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Role
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.BottomSheetManager
import com.elviren.baseui.views.CallToActionLayout
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.AcceptSharedMenu
import com.elviren.baseui.views.compose.SharedRideTile
import com.elviren.baseui.views.compose.StyledTwoButtonDialog
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.styleBigMedium
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

/**
 * Vertical gap placed before each day header, before each tile, and before the accept-result block
 * at the bottom.
 */
private val dividerListHeight = 12.dp
/**
 * Serves as both the horizontal padding of the list and the gap above the warning banner.
 */
private val sidePadding = 16.dp

class SharedRidesFragment : BaseFragment<FragmentSharedRidesBinding>(com.elviren.alternatives.R.layout.fragment_shared_rides) {

    private val viewModel: SharedRidesViewModel by viewModel()
    private val bottomSheetManager: BottomSheetManager by inject()
    /**
     * Holds the last bottom sheet opened for a driver-or-passenger ride so the Loading state of
     * the accept call can dismiss it; it stays null until the first such sheet is shown.
     */
    private var acceptSharedRideDialog: Dialog? = null

    override fun bindView() = FragmentSharedRidesBinding::bind

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base class inflates fragment_shared_rides; the cast assumes its root is a
        // ComposeView and throws ClassCastException otherwise.
        val composeView = super.onCreateView(inflater, container, savedInstanceState) as ComposeView

        // Ties disposal of the composition to the fragment's view lifecycle, so the content is
        // torn down when the view is destroyed even while the fragment stays on the back stack.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        composeView.setContent {
            val sharedRides by viewModel.sharedRides.observeAsState()
            val shouldShowLightSequenceDisabledWarning by viewModel.shouldShowLightSequenceDisabledWarning.observeAsState()
            Column(
                modifier = Modifier
                    .padding(start = sidePadding, end = sidePadding)
                    .verticalScroll(rememberScrollState()),
            ) {
                // The observed value is null before the first emission, and the comparison with
                // true keeps the banner hidden until the flag arrives.
                if (shouldShowLightSequenceDisabledWarning == true) {
                    Spacer(Modifier.height(sidePadding))
                    // The view-based CallToActionLayout is embedded through AndroidView; the
                    // factory creates it once, and the update block sets the click listener again
                    // on recomposition.
                    AndroidView(
                        factory = { context ->
                            CallToActionLayout(context).apply {
                                setCallToActionText(composeView.context.getString(R.string.light_sequence_warning))
                            }
                        },
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth()
                    ) { view ->
                        view.setOnCallToActionClicked {
                            viewModel.onLightSequenceWarningClicked()
                        }
                    }
                }
                // Copied into a local val because a delegated property cannot be smart-cast; the
                // copy lets the is-check narrow it to Resource.Success. Loading, Error and null
                // draw no list.
                val sharedRidesValue = sharedRides
                if (sharedRidesValue is Resource.Success) {
                    // A Success that carries null data throws NullPointerException here.
                    val sharedRidesListState = sharedRidesValue.data!!
                    // Days appear in the map's key iteration order, and each key is used directly
                    // as the header text.
                    for (day in sharedRidesListState.map.keys.toList()) {
                        Column {
                            Spacer(Modifier.height(dividerListHeight))
                            Text(
                                text = day,
                                style = styleBigMedium()
                            )
                            Column {
                                // A day with no entry yields an empty list, so its header is drawn
                                // without tiles.
                                val rides = sharedRidesListState.map[day] ?: listOf()
                                for (ride in rides) {
                                    // Built once per ride so the lambda captures that ride's id
                                    // and sought role.
                                    val callback = {
                                        when (ride.soughtRole) {
                                            Role.Driver -> viewModel.onAcceptSharedRide(
                                                Role.Driver,
                                                ride.id
                                            )
                                            Role.Passenger -> viewModel.onAcceptSharedRide(
                                                Role.Passenger,
                                                ride.id
                                            )
                                            // Either role is possible, so a bottom sheet lets the
                                            // user choose; both choices call the same accept
                                            // method with the chosen role.
                                            Role.DriverOrPassenger -> {
                                                acceptSharedRideDialog =
                                                    bottomSheetManager.createBottomSheetComposeView(
                                                        requireActivity()
                                                    ) {
                                                        AcceptSharedMenu(
                                                            onAcceptAsDriver = {
                                                                viewModel.onAcceptSharedRide(
                                                                    Role.Driver,
                                                                    ride.id
                                                                )
                                                            },
                                                            onAcceptAsPassenger = {
                                                                viewModel.onAcceptSharedRide(
                                                                    Role.Passenger,
                                                                    ride.id
                                                                )
                                                            }

                                                        )
                                                    }
                                                // The sheet is not closed here; it is dismissed when
                                                // the accept result reports Loading.
                                                acceptSharedRideDialog?.show()
                                            }
                                        }
                                    }
                                    Spacer(Modifier.height(dividerListHeight))
                                    SharedRideTile(
                                        modifier = Modifier.clickableWithoutTheme {
                                            // Tapping the tile body opens the ride, which is
                                            // separate from the accept button wired through
                                            // onAcceptClicked.
                                            viewModel.onSharedRideClicked(ride.id)
                                        },
                                        startAddress = ride.start.address,
                                        endAddress = ride.end.address,
                                        startTime = ride.start.time,
                                        endTime = ride.end.time,
                                        role = ride.soughtRole,
                                        pictureOfSeeker = ride.seekerPicture,
                                        nameOfSeeker = ride.seekerName,
                                        onAcceptClicked = { callback() }
                                    )
                                }
                            }
                        }
                    }
                }
                Spacer(Modifier.height(dividerListHeight))
                AccceptRideLogic()
            }
        }
        return composeView
    }

    @Composable
    private fun AccceptRideLogic() {
        // Kept across recompositions; only the NoVehicles failure sets it to true, and the cancel
        // button or a dismissal clears it.
        var showNoVehicleDialog by remember { mutableStateOf(false) }
        if (showNoVehicleDialog) {
            StyledTwoButtonDialog(
                title = stringResource(R.string.add_vehicle_warning_title),
                primaryButtonText = stringResource(R.string.add),
                secondaryButtonText = stringResource(R.string.cancel),
                primaryButtonOnClick = viewModel::onAddVehicle,
                secondaryButtonOnClick = { showNoVehicleDialog = false },
                onDismiss = { showNoVehicleDialog = false },
            ) {}
        }

        val acceptEvent by viewModel.acceptAlternativeResult.observeAsState()
        // Keyed on the event object, so the effect relaunches for each new emission.
        // getContentIfNotHandled returns null for an event that was already consumed, so
        // relaunching with the same event does nothing.
        LaunchedEffect(acceptEvent) {
            acceptEvent?.getContentIfNotHandled()?.let {
                when (it) {
                    is Resource.Success -> {
                        uiController().hideCircularIndicator()
                        uiController().showMessage(
                            Message.Information(getString(R.string.ride_accepted))
                        )
                    }
                    is Resource.Error -> {
                        uiController().hideCircularIndicator()
                        when (it.failure) {
                            // Opens the dialog that offers onAddVehicle instead of showing a
                            // message.
                            Failure.SharedRidesFailure.NoVehicles -> {
                                showNoVehicleDialog = true
                            }
                            Failure.RideCreationFailure.ConflictWithAnotherRideIntent ->
                                uiController().showMessage(
                                    Message.Error(getString(R.string.error_conflict_with_another_ride_intent))
                                )
                            else -> uiController().showMessage(Message.ErrorGeneral)
                        }
                    }
                    is Resource.Loading -> {
                        // The chooser sheet is closed only at this point, so it stays visible
                        // until the accept request has started.
                        uiController().showCircularIndicator()
                        acceptSharedRideDialog?.dismiss()
                    }
                }
            }
        }
    }

    override val title: String
        get() = getString(R.string.shared_rides)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including a return from the back stack, so onCreated is
        // called again each time.
        viewModel.onCreated()
        uiController().showToolbar()
        uiController().hideBottomBar()
    }

    override fun subscribeObservers() {
        // Handles only errors here; success data is drawn by the Compose content, which observes
        // the same LiveData.
        viewModel.sharedRides.observeResource(viewLifecycleOwner) {
            when (it) {
                is Resource.Error -> uiController().showMessage(Message.ErrorGeneral)
                else -> Unit
            }
        }
    }
}
