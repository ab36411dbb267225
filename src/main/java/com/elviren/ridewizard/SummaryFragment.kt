/*
 * Renders the ride wizard's summary step as Compose content inside the fragment's inflated
 * ComposeView, driven entirely by LiveData on SummaryViewModel. Two observed streams steer the UI:
 * one-shot side effects toggle the blocking overlay, show messages or open error dialogs, while
 * the screen state chooses between a success screen and the normal summary. The normal summary
 * lists expandable tiles built from the current ride wizard, then a bottom navigation bar whose
 * back and next actions call back into the view model. Every user action is forwarded to the view
 * model rather than handled here, and errorText turns ride creation failures into string resources
 * for the error dialog.
 */
package com.elviren.ridewizard

import com.elviren.baseui.views.Message
import androidx.compose.ui.graphics.Color
import com.elviren.baseui.views.compose.styleMediumRegular
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.usecase.ridewizard.ReturnTripState
import com.elviren.basedomain.usecase.ridewizard.WizardMode
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.compose.CallToAction
import com.elviren.baseui.views.compose.CloseButton
import com.elviren.baseui.views.compose.StyledTwoButtonDialog
import com.elviren.baseui.views.compose.styleBody1
import com.elviren.baseui.views.compose.styleHeadline2
import com.elviren.ridewizard.databinding.ComposeLayoutBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The generic binding and compose_layout are handed to the base class, which does the inflation;
 * onCreateView then relies on that layout's root being a ComposeView.
 */
class SummaryFragment : BaseFragment<ComposeLayoutBinding>(R.layout.compose_layout) {
    /**
     * Resolved lazily through Koin's viewModel delegate, so the instance is created on first
     * access and scoped to this fragment; internal visibility lets other code in the module reach
     * it.
     */
    internal val viewModel: SummaryViewModel by viewModel()

    /**
     * Supplies the binding factory to the base class as a function reference instead of calling
     * bind here.
     */
    override fun bindView(): (View) -> ComposeLayoutBinding = ComposeLayoutBinding::bind

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so the host's toolbar and bottom bar are hidden again
        // whenever this fragment's view is rebuilt.
        uiController().hideToolbar()
        uiController().hideBottomBar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws ClassCastException if compose_layout's root is ever changed to something
        // other than a ComposeView.
        return (super.onCreateView(inflater, container, savedInstanceState) as ComposeView).apply {
            // Ties disposal to the view tree lifecycle, so the composition ends with the
            // fragment's view rather than the fragment itself; a view rebuilt from the back stack
            // gets a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // System back goes to the same viewModel.onBack that the bottom navigation's
                    // back action calls, so both paths behave alike.
                    BackHandler {
                        viewModel.onBack()
                    }
                    // Observed without an initial value, so it is null until the first emission
                    // and falls into the empty else branch. The latest effect stays current, and
                    // SideEffect blocks run after every composition in which their branch is
                    // taken.
                    val sideEffectState = viewModel.sideEffect.observeAsState()
                    // Defaulting to NormalState lets the summary render before the view model has
                    // emitted any screen state.
                    val screenState =
                        viewModel.screenState.observeAsState(SummaryScreenState.NormalState)

                    when (val sideEffect = sideEffectState.value) {
                        is SummaryScreenSideEffect.CreationError -> {
                            // A failed creation ends any loading, so the overlay raised by
                            // ShowLoading is removed before the dialog appears.
                            SideEffect {
                                uiController().hideBlockingOverlay()
                            }
                            // The overlap conflict gets its own title and an empty body; every
                            // other failure uses a generic title with a message from errorText.
                            if (sideEffect.failure == Failure.RideCreationFailure.ConflictWithAnotherRideIntent) {
                                // Modify hands the failure to DialogEditAction bound to this
                                // fragment, cancel calls onClose directly, and dismissing goes
                                // through SummaryDialogClosed.
                                StyledTwoButtonDialog(
                                    title = stringResource(R.string.wizard_overlap_error_title),
                                    primaryButtonOnClick = DialogEditAction(this@SummaryFragment, sideEffect.failure),
                                    primaryButtonText = stringResource(com.elviren.base_ui.R.string.modify),
                                    onDismiss = SummaryDialogClosed(viewModel),
                                    secondaryButtonText = stringResource(R.string.cancel),
                                    secondaryButtonOnClick = viewModel::onClose,
                                ) {}
                            } else {
                                // Resolved here because errorText is composable (it calls
                                // stringResource) and must run inside composition.
                                val errorText = errorText(sideEffect)
                                StyledTwoButtonDialog(
                                    title = stringResource(com.elviren.base_ui.R.string.whoops),
                                    primaryButtonOnClick = DialogEditAction(this@SummaryFragment, sideEffect.failure),
                                    primaryButtonText = stringResource(com.elviren.base_ui.R.string.modify),
                                    onDismiss = SummaryDialogClosed(viewModel),
                                    secondaryButtonText = stringResource(R.string.cancel),
                                    secondaryButtonOnClick = viewModel::onClose,
                                ) {
                                    Text(
                                        text = errorText,
                                        textAlign = TextAlign.Center,
                                    )
                                }
                            }
                        }
                        // ShowLoading and HideLoading only toggle the host's blocking overlay; no
                        // Compose content is drawn for them.
                        SummaryScreenSideEffect.ShowLoading -> {
                            SideEffect {
                                uiController().showBlockingOverlay()
                            }
                        }
                        SummaryScreenSideEffect.HideLoading -> {
                            SideEffect {
                                uiController().hideBlockingOverlay()
                            }
                        }
                        // getString is used instead of stringResource because the SideEffect
                        // lambda is not composable.
                        SummaryScreenSideEffect.ShareWithFollowersError -> {
                            SideEffect {
                                uiController().showMessage(Message.Error(getString(com.elviren.base_ui.R.string.share_with_followers_error)))
                            }
                        }
                        SummaryScreenSideEffect.ShareWithFollowersSuccess -> {
                            SideEffect {
                                uiController().showMessage(Message.Success(getString(com.elviren.base_ui.R.string.share_with_followers_success)))
                            }
                        }
                        else -> {}
                    }

                    // Any state other than RideCreated or NormalState falls to else and draws
                    // nothing below the side-effect handling.
                    when (val currentScreenState = screenState.value) {
                        is SummaryScreenState.RideCreated -> {
                            // A created ride replaces the whole summary; share choices go to
                            // ShareSelectionHandler bound to this fragment, and onReady goes to
                            // the view model.
                            SuccessScreen(
                                modifier = Modifier.padding(contentPadding),
                                shareData = currentScreenState.rideShareData,
                                onShare = ShareSelectionHandler(this@SummaryFragment),
                                onReady = viewModel::onReady
                            )
                        }
                        SummaryScreenState.NormalState -> {

                            // Keyed on Unit, this runs once each time the NormalState branch
                            // enters composition; switching to RideCreated and back would run it
                            // again.
                            LaunchedEffect(key1 = Unit) {
                                notifyShown()
                            }

                            // all content is sized to the maximum available height
                            Column(
                                modifier = Modifier
                                    .padding(
                                        horizontal = contentPadding
                                    )
                                    .verticalScroll(
                                        state = rememberScrollState()
                                    )
                                    .weight(1F),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Spacer(modifier = Modifier.height(midPadding))
                                // Held with remember, so the confirmation's open state lives only
                                // in this composition and is not kept by the view model.
                                val closeDialogState = remember { mutableStateOf(false) }
                                // Confirming first closes the dialog and then calls onClose;
                                // cancelling only closes it.
                                if (closeDialogState.value) {
                                    CloseDialog(
                                        onCancel = { closeDialogState.value = false }
                                    ) {
                                        closeDialogState.value = false
                                        viewModel.onClose()
                                    }
                                }
                                // Unlike the error dialog's cancel button, the close button never
                                // calls the view model itself; it only opens the confirmation
                                // dialog.
                                CloseButton(
                                    modifier = Modifier.fillMaxWidth(),
                                    onClose = { closeDialogState.value = true }
                                )
                                Spacer(modifier = Modifier.height(navigationBottomSpacerHeight))

                                Text(
                                    text = stringResource(R.string.summary),
                                    style = styleHeadline2()
                                )
                                Spacer(modifier = Modifier.height(bigPadding))
                                // Null until the wizard is emitted, in which case none of the
                                // tiles below are drawn.
                                val rideWizard = viewModel.rideWizard.observeAsState()
                                // Each tile compares this value with its own SummaryItem type
                                // using is, so at most one tile shows as expanded and a null value
                                // collapses all of them.
                                val expandItem =
                                    viewModel.expandedItem.observeAsState()
                                // A null state and NotVisible both render nothing; only Visible
                                // shows the warning banner followed by a spacer.
                                viewModel.duplicateLabelState.observeAsState().value?.let { state ->
                                    if (state != DuplicateRideWarningLabelState.NotVisible) {
                                        when (state) {
                                            is DuplicateRideWarningLabelState.Visible -> {
                                                CallToAction(
                                                    body = {
                                                        Row(
                                                            modifier = Modifier
                                                                .fillMaxWidth()
                                                                .padding(smallPadding),
                                                            verticalAlignment = Alignment.CenterVertically,
                                                        ) {
                                                            // contentDescription is null because the text beside
                                                            // the icon already carries the message.
                                                            Icon(
                                                                painterResource(id = R.drawable.ic_info),
                                                                contentDescription = null,
                                                                tint = Color.White,
                                                                modifier = Modifier.padding(
                                                                    end = smallPadding
                                                                )
                                                            )
                                                            Text(
                                                                modifier = Modifier.fillMaxWidth(),
                                                                text = stringResource(R.string.wizard_duplicate_warning_text),
                                                                style = styleMediumRegular().copy(color = Color.White)
                                                            )
                                                        }
                                                    }
                                                )
                                                Spacer(modifier = Modifier.height(midPadding))
                                            }
                                            else -> {}
                                        }
                                    }
                                }

                                // Tile order is route, role, outwards trip, then the optional
                                // return trip, vehicle and additional information tiles. Each
                                // title click goes to onSummaryItemClicked with its item, and each
                                // content click goes to that tile's own handler.
                                rideWizard.value?.let { wizard ->
                                    SummaryView(
                                        title = stringResource(R.string.wizard_route_tile_title),
                                        expanded = expandItem.value is SummaryItem.Route,
                                        onTitleClick = {
                                            viewModel.onSummaryItemClicked(SummaryItem.Route)
                                        },
                                        onContentClick = viewModel::onRouteClicked
                                    ) {
                                        RouteContentView(wizard)
                                    }

                                    Spacer(modifier = Modifier.height(midPadding))
                                    // The role tile has no expand state; a click always goes to
                                    // onRoleClicked, and a null role shows an empty subtitle.
                                    SummaryRoleView(
                                        title = stringResource(R.string.what_role),
                                        subtitle = when (wizard.role) {
                                            Role.Driver -> stringResource(R.string.driver)
                                            Role.DriverOrPassenger -> stringResource(R.string.driver_or_passenger)
                                            Role.Passenger -> stringResource(R.string.passenger)
                                            null -> ""
                                        },
                                        onClick = {
                                            viewModel.onRoleClicked()
                                        },
                                    )

                                    Spacer(modifier = Modifier.height(midPadding))
                                    SummaryView(
                                        title = stringResource(R.string.wizard_outwards_trip_tile_title),
                                        expanded = expandItem.value is SummaryItem.OutwardsTrip,
                                        onTitleClick = {
                                            viewModel.onSummaryItemClicked(SummaryItem.OutwardsTrip)
                                        },
                                        onContentClick = viewModel::onOutwardsTripClicked
                                    ) {
                                        OutwardsTripContentView(wizard)
                                    }

                                    // The return trip tile, and the spacer before it, appear only
                                    // while the wizard's return trip state is Enabled.
                                    if (wizard.returnTripState is ReturnTripState.Enabled) {
                                        Spacer(modifier = Modifier.height(midPadding))
                                        SummaryView(
                                            title = stringResource(R.string.return_trip),
                                            expanded = expandItem.value is SummaryItem.ReturnTrip,
                                            onTitleClick = {
                                                viewModel.onSummaryItemClicked(SummaryItem.ReturnTrip)
                                            },
                                            onContentClick = viewModel::onReturnTripClicked
                                        ) {
                                            ReturnTripContentView(wizard)
                                        }
                                    }

                                    // Both flags are false when the role is null or
                                    // DriverOrPassenger; only Driver sets isRoleDriver.
                                    val isRolePassenger = wizard.role is Role.Passenger
                                    val isRoleDriver = wizard.role is Role.Driver
                                    // The vehicle tile is hidden only for passengers, so Driver,
                                    // DriverOrPassenger and a null role all show it.
                                    if (!isRolePassenger) {
                                        Spacer(modifier = Modifier.height(midPadding))
                                        SummaryView(
                                            title = stringResource(R.string.vehicle),
                                            expanded = expandItem.value is SummaryItem.Vehicle,
                                            onTitleClick = {
                                                viewModel.onSummaryItemClicked(SummaryItem.Vehicle)
                                            },
                                            onContentClick = viewModel::onVehicleClicked
                                        ) {
                                            VehicleContentView(wizard)
                                        }
                                    }

                                    Spacer(modifier = Modifier.height(midPadding))
                                    // The three visibility flags start as false, so these optional
                                    // parts stay hidden until the view model emits.
                                    val isCostSharingTileVisible = viewModel.isCostSharingVisible
                                        .observeAsState(false)
                                    val businessTripTileVisibile = viewModel.isBusinessTripVisible
                                        .observeAsState(false)
                                    val ladiesOnlyTileVisible = viewModel.isLadiesOnlyVisible
                                        .observeAsState(false)

                                    // The tile shows if any optional flag is true or the role is
                                    // not Passenger. For example, a passenger with all three flags
                                    // false gets no tile, while a null role always gets one.
                                    if (businessTripTileVisibile.value || isCostSharingTileVisible.value || !isRolePassenger || ladiesOnlyTileVisible.value) {
                                        SummaryView(
                                            title = stringResource(R.string.additional_information),
                                            expanded = expandItem.value is SummaryItem.AdditionalInfo,
                                            onTitleClick = {
                                                viewModel.onSummaryItemClicked(SummaryItem.AdditionalInfo)
                                            },
                                            onContentClick = viewModel::onAdditionalInformationClicked
                                        ) {
                                            // Receives the same flags that decided the tile's
                                            // visibility, so its content can agree with the
                                            // condition above.
                                            AdditionalInfoContentView(
                                                isRolePassenger = isRolePassenger,
                                                isRoleDriver = isRoleDriver,
                                                isCostSharingVisible = isCostSharingTileVisible.value,
                                                isBusinessTripVisible = businessTripTileVisibile.value,
                                                isLadiesOnlyVisible = ladiesOnlyTileVisible.value,
                                                rideWizard = wizard
                                            )
                                        }
                                    }
                                    // Bottom padding at the end of the scrolling column keeps the
                                    // last tile clear of the bottom navigation drawn after it.
                                    Spacer(modifier = Modifier.height(contentPadding))
                                }
                            }

                            // Observed again because the earlier rideWizard value is scoped inside
                            // the scrolling Column's lambda and is not visible here.
                            val rideWizard = viewModel.rideWizard.observeAsState()

                            // Step and max step come from the first and second parts of
                            // bottomNavState. The title reads complete_ride only for New or
                            // Duplicate mode; any other mode, or a null wizard, shows the edit
                            // title. Next is enabled by default until the button state emits.
                            WizardBottomNavigation(
                                step = viewModel.bottomNavState.first,
                                maxStep = viewModel.bottomNavState.second,
                                title = stringResource(
                                    if (rideWizard.value?.wizardMode == WizardMode.Duplicate ||
                                        rideWizard.value?.wizardMode == WizardMode.New
                                    ) {
                                        R.string.complete_ride
                                    } else {
                                        R.string.wizard_summary_edit_ride_btn_title
                                    }
                                ),
                                onBackPressed = { viewModel.onBack() },
                                isNextEnabled = viewModel.isButtonEnabledState.observeAsState(true).value,
                                onNext = { viewModel.onCreateClicked() },
                            )
                        }
                        else -> {}
                    }

                }
            }
        }
    }

    /**
     * Composable because stringResource needs composition; it maps each known creation failure to
     * a message resource and anything else to a generic one.
     */
    @Composable
    private fun errorText(sideEffect: SummaryScreenSideEffect.CreationError): String {
        return stringResource(
            when (sideEffect.failure) {
                // Both invalid arrival and invalid departure failures show the same
                // arrival-before-departure message.
                Failure.RideCreationFailure.InvalidArrivalTime,
                Failure.RideCreationFailure.InvalidDepartureTime -> {
                    R.string.arrival_before_departure
                }
                Failure.RideCreationFailure.InconsistentTimes -> {
                    R.string.error_legs_inconsistent_times
                }
                Failure.RideCreationFailure.TimeBetweenLegsTooLong -> {
                    R.string.error_route_time_interval_too_long
                }
                Failure.RideCreationFailure.TimeIntervalTooSmall -> {
                    R.string.error_route_time_interval_too_small
                }
                // A return trip starting before the outwards one, whether by time or by date,
                // shares one message.
                Failure.RideCreationFailure.ReturnDepartureTimeBeforeOutwardsDepartureTime,
                Failure.RideCreationFailure.ReturnDepartureDateBeforeOutwardsDepartureDate -> {
                    R.string.outwards_deprature_must_be_before_return_deprature
                }
                Failure.RideCreationFailure.CarLicensePlateAlreadyUsed -> {
                    R.string.error_car_license_plate_already_used
                }
                Failure.RideCreationFailure.CarDescriptionTooLong -> {
                    R.string.error_car_description_too_long
                }
                Failure.RideCreationFailure.CarLicensePlateTooLong -> {
                    R.string.error_car_license_plate_too_long
                }
                Failure.RideCreationFailure.StartWaypointTooCloseToEndWaypoint -> {
                    R.string.error_route_walking_distance
                }
                Failure.RideCreationFailure.TimeInThePast -> {
                    R.string.ride_intent_in_the_past_error
                }
                else -> {
                    // Every failure not matched above, the overlap conflict included, lands here,
                    // although the caller already shows that conflict in its own dialog.
                    R.string.something_went_wrong
                }
            }
        )
    }

    /**
     * Left empty because all observation happens inside the composition through observeAsState.
     */
    override fun subscribeObservers() {}

}
