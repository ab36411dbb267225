/*
 * Shows the return-ride time step of a ride wizard as a Compose screen hosted in a fragment.
 * BaseFragment inflates the shared compose layout, and onCreateView treats its root as a
 * ComposeView and sets the content. Every value shown comes from ReturnRideTimeViewModel LiveData
 * observed inside the composition, and every user action (time picks, switches, back, close, next)
 * goes back to the view model as a callback. The only state held locally is whether the close
 * dialog and the matching-chance sheet are visible. The view model's single error value decides
 * both the conflict banners and which time picker shows an inline message.
 */
package com.elviren.ridewizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.basedomain.failure.Failure.RideWizardFailure
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.views.compose.CloseButton
import com.elviren.baseui.views.compose.SwitchTitle
import com.elviren.baseui.views.compose.roundedTopCornerShape
import com.elviren.baseui.views.compose.styleHeadline2
import com.elviren.baseui.views.compose.styleMediumRegular
import com.elviren.ridewizard.databinding.ComposeLayoutBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReturnRideTimeFragment :
    BaseFragment<ComposeLayoutBinding>(R.layout.compose_layout) {

    /**
     * Koin resolves the view model lazily on first access, which happens inside the composition or
     * in the back and navigation callbacks.
     */
    private val viewModel: ReturnRideTimeViewModel by viewModel()

    /**
     * Hands the generated binding factory to BaseFragment so it can bind the inflated
     * compose_layout root.
     */
    override fun bindView(): (View) -> ComposeLayoutBinding = ComposeLayoutBinding::bind

    /**
     * Left empty because the LiveData is observed through observeAsState in the composition, not
     * through fragment observers.
     */
    override fun subscribeObservers() {
    }

    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws ClassCastException unless the root view of compose_layout is a
        // ComposeView.
        val composeView = super.onCreateView(inflater, container, savedInstanceState) as ComposeView

        // Ties disposal of the composition to the view tree lifecycle, so recreating the
        // fragment's view starts a fresh composition and releases the old one.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // System back goes to the same viewModel.onBack as the bottom navigation's back
                // action, so both paths behave the same.
                BackHandler(onBack = { viewModel.onBack() })
                // weight(1f) gives this scrollable column the height left over after
                // WizardBottomNavigation, which keeps the navigation fixed below the scrolling
                // content.
                Column(
                    modifier = Modifier
                        .padding(horizontal = contentPadding)
                        .verticalScroll(rememberScrollState())
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Spacer(modifier = Modifier.height(midPadding))

                    // Uses plain remember, not rememberSaveable, so an open dialog closes again if
                    // the view is recreated.
                    var closeDialog by remember { mutableStateOf(false) }

                    if (closeDialog) {
                        // Cancel only hides the dialog. Close hides it first and then lets the
                        // view model handle leaving the wizard.
                        CloseDialog(
                            onCancel = { closeDialog = false },
                            onClose = {
                                closeDialog = false
                                viewModel.onClose()
                            }
                        )
                    }


                    CloseButton(modifier = Modifier.fillMaxWidth(), onClose = { closeDialog = true })

                    Spacer(modifier = Modifier.height(navigationBottomSpacerHeight))

                    // Reads the title through the view's context, while the other texts use
                    // stringResource.
                    Text(
                        text = composeView.context.getString(R.string.return_ride_time_screen_title),
                        style = styleHeadline2()
                    )

                    Spacer(modifier = Modifier.height(contentPadding))

                    Text(
                        text = stringResource(id = R.string.ride_time_screen_subtitle),
                        style = styleMediumRegular(),
                        color = colorResource(id = R.color.grey60)
                    )

                    Spacer(modifier = Modifier.height(contentPadding))

                    // If timeState has no value yet, the whole block with the conflict banners and
                    // both pickers is skipped and nothing is drawn in its place.
                    val timeState = viewModel.timeState.observeAsState()
                    val isArrivalAfterMidnight by viewModel.isArrivalAfterMidnight.observeAsState()
                    // The lambda parameter shadows the outer timeState, so inside this block the
                    // name refers to the unwrapped value with departure and arrival.
                    timeState.value?.let { timeState ->

                        val error = viewModel.error.observeAsState()
                        (error.value as? RideWizardFailure.CollisionWithAnotherRide)?.let {
                            // Shown only when the error is CollisionWithAnotherRide, and placed
                            // above the pickers with the overlapping dates from the failure.
                            ConflictErrorView(
                                modifier = Modifier.fillMaxWidth(),
                                dates = it.overlaps
                            )
                            Spacer(modifier = Modifier.height(contentPadding))
                        }
                        (error.value as? RideWizardFailure.RecurringCollisionWithAnotherRide)?.let {
                            // Works like the single-collision banner but for
                            // RecurringCollisionWithAnotherRide. At most one of the two banners
                            // can appear, because the error holds one failure at a time.
                            RecurrenceConflictErrorView(
                                modifier = Modifier.fillMaxWidth(), dates = it.overlaps
                            )
                            Spacer(modifier = Modifier.height(contentPadding))
                        }

                        // Starts as SelectedTimeView.None, so neither picker is highlighted until
                        // the view model emits a selection.
                        val selectedTimeViewState =
                            viewModel.selectedTimePickerView.observeAsState(SelectedTimeView.None)

                        TimePickerView(
                            title = stringResource(id = R.string.time_pick_view_title_1),
                            time = timeState.departure,
                            isSelected = selectedTimeViewState.value is SelectedTimeView.First,
                            error =
                            when (error.value) {
                                // Each failure goes to only one picker. For example,
                                // DepartureTimeInThePast marks this departure picker, and the
                                // arrival picker's when falls through to NoError.
                                RideWizardFailure.DepartureTimeInThePast -> TimePickerError.Error(
                                    stringResource(id = R.string.wizard_departure_in_the_past_error)
                                )

                                // A return leg placed before the outward leg is reported on the
                                // departure picker, not the arrival picker.
                                RideWizardFailure.ArrivalLegBeforeDepartureLeg -> TimePickerError.Error(
                                    stringResource(id = R.string.wizard_return_leg_before_outwards_leg_error)
                                )

                                else -> TimePickerError.NoError
                            },
                            onClick = viewModel::onDepartureClick,
                            onTimePicked = viewModel::onDepartureTimeSelected
                        )

                        Spacer(modifier = Modifier.height(contentPadding))

                        TimePickerView(
                            title = stringResource(id = R.string.time_picker_view_title_2),
                            time = timeState.arrival,
                            isSelected = selectedTimeViewState.value is SelectedTimeView.Second,
                            error =
                            when (error.value) {
                                // The arrival picker only reports TimeNotEnough and
                                // ArrivalTimeBeforeDepartureTime. Any other failure, including the
                                // two collisions, leaves it showing NoError.
                                RideWizardFailure.TimeNotEnough -> TimePickerError.Error(
                                    stringResource(id = R.string.wizard_time_not_enough_error)
                                )

                                RideWizardFailure.ArrivalTimeBeforeDepartureTime -> TimePickerError.Error(
                                    stringResource(id = R.string.wizard_arrival_before_departure_error)
                                )

                                else -> TimePickerError.NoError
                            },
                            onClick = viewModel::onArrivalClick,
                            isAfterMidnight = isArrivalAfterMidnight ?: false,
                            onTimePicked = viewModel::onArrivalTimeSelected
                        )
                    }

                    // The after-midnight switch appears only once isArrivalAfterMidnight has a
                    // value. It sits outside the timeState block, so it can show even before any
                    // times are available.
                    isArrivalAfterMidnight?.let { checked ->
                        Spacer(modifier = Modifier.height(contentPadding))

                        SwitchTitle(
                            title = stringResource(id = R.string.ride_time_after_midnight_lbl),
                            checked = checked,
                            onCheckedChange = viewModel::onArrivalAfterMidnight
                        )
                    }

                    // A null value and Unavailable both render nothing. Only Available adds the
                    // next-day switch and its subtitle.
                    val returnTripNextDayState by viewModel.returnTripNextDayState.observeAsState()
                    returnTripNextDayState?.let { state ->
                        Spacer(modifier = Modifier.height(4.dp))
                        when (state) {
                            is ReturnTripNextDayState.Available -> {
                                // The switch shows state.isChecked and sends each toggle to the
                                // view model. The displayed value changes only when the view model
                                // emits a new Available state.
                                SwitchTitle(
                                    title = stringResource(id = R.string.return_recurrence_next_day_lbl),
                                    checked = state.isChecked,
                                    onCheckedChange = viewModel::onReturnTripNextDayToggled
                                )
                                Text(
                                    text = stringResource(id = R.string.return_recurrence_next_day_subtitle_lbl),
                                    color = colorResource(id = R.color.grey80)
                                )
                            }

                            ReturnTripNextDayState.Unavailable -> Unit
                        }
                    }

                    // Either the sheet flag or the chance value alone is not enough, because the
                    // sheet is built only while matchingChance is non-null and the flag is true.
                    val matchingChance by viewModel.matchingChance.observeAsState()
                    var isMatchingChanceDialogVisible by remember { mutableStateOf(false) }

                    matchingChance?.let {
                        if (isMatchingChanceDialogVisible) {
                            // Dismissing by swipe or scrim resets the flag. The empty dragHandle
                            // lambda replaces the default handle with nothing.
                            ModalBottomSheet(
                                onDismissRequest = { isMatchingChanceDialogVisible = false },
                                sheetState = rememberModalBottomSheetState(),
                                shape = roundedTopCornerShape,
                                containerColor = Color.White,
                                dragHandle = {}
                            ) {
                                MatchingChanceInfo(
                                    modifier = Modifier
                                        .padding(horizontal = contentPadding, vertical = 24.dp),
                                    matchingChance = it
                                )
                                Spacer(modifier = Modifier.height(24.dp))
                            }
                        }
                    }

                    Spacer(modifier = Modifier.weight(1f))

                    // Receives matchingChance even when it is null. Tapping it sets the flag that
                    // opens the info sheet above.
                    MatchingChance(
                        chance = matchingChance,
                        onClick = { isMatchingChanceDialogVisible = true }
                    )

                    Spacer(modifier = Modifier.height(20.dp))
                }

                // Defaults to false, so Next stays disabled until the view model emits that the
                // step is valid.
                val isButtonEnabled by viewModel.isButtonEnabledState.observeAsState(false)
                // bottomNavState is read as a plain value destructured into page and total, not
                // observed like the LiveData, and both parts go through toInt() for the
                // navigation.
                val (currentPage, totalPages) = viewModel.bottomNavState
                // Back and Next delegate to the view model, which decides what each one does for
                // this step.
                WizardBottomNavigation(
                    step = currentPage.toInt(),
                    maxStep = totalPages.toInt(),
                    onBackPressed = viewModel::onBack,
                    isNextEnabled = isButtonEnabled,
                    onNext = viewModel::onNext
                )
            }
        }

        return composeView
    }
}
