/*
 * Builds the ride wizard's Compose screen for choosing the outward ride's departure and arrival
 * times. It reads its state from OutwardsRideTimeViewModel LiveData and sends every tap, pick and
 * toggle back to that view model. Once a time state exists, the view model's single error value
 * either becomes a conflict banner above the pickers or an inline error under one of the two
 * pickers. The after-midnight switch, the matching-chance footer with its bottom sheet, and the
 * wizard navigation bar each observe their own LiveData. TimePickerView keeps a local clicked flag
 * so its time dialog opens only after a tap and only once a time is known. The two conflict views
 * print each overlap as a start date and time, followed by an end that also carries its date when
 * isDateNextDay reports it.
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
import androidx.compose.material3.ExperimentalMaterial3Api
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
import com.elviren.basedomain.failure.Failure.RideWizardFailure.ArrivalTimeBeforeDepartureTime
import com.elviren.basedomain.failure.Failure.RideWizardFailure.CollisionWithAnotherRide
import com.elviren.basedomain.failure.Failure.RideWizardFailure.DepartureTimeInThePast
import com.elviren.basedomain.failure.Failure.RideWizardFailure.RecurringCollisionWithAnotherRide
import com.elviren.basedomain.failure.Failure.RideWizardFailure.TimeNotEnough
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.views.compose.CloseButton
import com.elviren.baseui.views.compose.SwitchTitle
import com.elviren.baseui.views.compose.roundedTopCornerShape
import com.elviren.baseui.views.compose.styleHeadline2
import com.elviren.baseui.views.compose.styleMediumRegular
import com.elviren.ridewizard.databinding.ComposeLayoutBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import com.elviren.basedomain.usecase.ridewizard.isDateNextDay
import com.elviren.baseui.views.compose.GroupedItem
import com.elviren.baseui.views.compose.GroupedItemStyle
import com.elviren.baseui.views.compose.TimeDialog
import com.elviren.baseui.views.compose.accentColorOrDefault
import com.elviren.baseui.views.compose.defaultShape
import com.elviren.baseui.views.compose.styleBigMedium
import com.elviren.baseui.views.compose.styleBigRegular
import com.elviren.baseui.views.compose.styleHeadline3
import com.elviren.baseui.views.compose.styleSmallRegular
import com.elviren.util.CustomDateTimeFormatters
import java.time.LocalDateTime
import java.time.LocalTime
import org.koin.compose.koinInject

/**
 * Fragment whose whole UI is set in onCreateView as Compose content. It adds no view observers,
 * because the composables observe the view model themselves.
 */
class OutwardsRideTimeFragment :
    BaseFragment<ComposeLayoutBinding>(R.layout.compose_layout) {
    /**
     * Koin's viewModel() delegate resolves the view model lazily on first access, scoped to this
     * fragment.
     */
    private val viewModel: OutwardsRideTimeViewModel by viewModel()

    override fun bindView(): (View) -> ComposeLayoutBinding = ComposeLayoutBinding::bind

    /**
     * Empty because every LiveData is read through observeAsState inside setContent, which follows
     * the composition's lifecycle.
     */
    override fun subscribeObservers() {
        /*nothing to do*/
    }

    /**
     * The cast assumes the base class inflates a layout whose root is a ComposeView; any other
     * root makes this throw ClassCastException.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = (super.onCreateView(inflater, container, savedInstanceState) as ComposeView)
        .apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than the
            // window, so the content is torn down when the view is destroyed while the fragment
            // stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // System back goes to the same onBack as the navigation bar's back button, so
                    // both paths behave alike.
                    BackHandler { viewModel.onBack() }
                    // The weight makes this scrolling column take all height left over by
                    // WizardBottomNavigation, so the navigation bar stays pinned at the bottom.
                    Column(
                        modifier = Modifier
                            .padding(horizontal = contentPadding)
                            .verticalScroll(rememberScrollState())
                            .weight(weight = 1f, fill = true),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Spacer(modifier = Modifier.height(midPadding))
                        // Plain remember, not rememberSaveable, so an open close-confirmation
                        // dialog is not restored after the activity is recreated.
                        var isCloseDialogVisible by remember { mutableStateOf(false) }
                        if (isCloseDialogVisible) {
                            // Both callbacks hide the dialog first; only onClose goes on to tell
                            // the view model to leave the wizard.
                            CloseDialog(
                                onCancel = { isCloseDialogVisible = false },
                                onClose = {
                                    isCloseDialogVisible = false
                                    viewModel.onClose()
                                },
                            )
                        }
                        CloseButton(
                            Modifier.fillMaxWidth(),
                        ) { isCloseDialogVisible = true }
                        Spacer(modifier = Modifier.height(navigationBottomSpacerHeight))
                        Text(
                            text = stringResource(id = R.string.ride_time_screen_title),
                            style = styleHeadline2(),
                        )
                        Spacer(modifier = Modifier.height(contentPadding))
                        Text(
                            text = stringResource(id = R.string.ride_time_screen_subtitle),
                            color = colorResource(id = R.color.grey60),
                            style = styleMediumRegular(),
                        )
                        Spacer(modifier = Modifier.height(contentPadding))
                        // Until the view model posts a time state, this is null and the banner and
                        // both pickers are skipped entirely.
                        val state = viewModel.timeState.observeAsState()
                        val arrivalAfterMidnightState =
                            viewModel.isArrivalAfterMidnight.observeAsState()
                        state.value?.let {
                            // A single error value drives both the banner and the inline picker
                            // errors. At most one of them can show at a time.
                            val error = viewModel.error.observeAsState().value
                            // A one-off collision gets the error-coloured banner, and a recurring
                            // collision gets the warning-coloured one. Each lists the overlapping
                            // intervals the failure carries.
                            if (error is CollisionWithAnotherRide) {
                                ConflictErrorView(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    dates = error.overlaps,
                                )
                                Spacer(modifier = Modifier.height(contentPadding))
                            } else if (error is RecurringCollisionWithAnotherRide) {
                                RecurrenceConflictErrorView(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    dates = error.overlaps,
                                )
                                Spacer(modifier = Modifier.height(contentPadding))
                            }
                            // Starts at None, so neither picker is highlighted before the view
                            // model emits a selection.
                            val selectedTimePickerView by viewModel.selectedTimePickerView.observeAsState(
                                SelectedTimeView.None
                            )
                            val isFirstSelected = selectedTimePickerView is SelectedTimeView.First
                            // Compares by equality, so DepartureTimeInThePast is matched as a
                            // single value, not by type. Any other error leaves the departure
                            // picker without an error.
                            val departureError =
                                if (error == DepartureTimeInThePast) TimePickerError.Error(
                                    text = stringResource(R.string.wizard_departure_in_the_past_error)
                                )
                                else TimePickerError.NoError
                            TimePickerView(
                                title = stringResource(R.string.time_pick_view_title_1),
                                time = it.departure,
                                isSelected = isFirstSelected,
                                error = departureError,
                                onClick = viewModel::onDepartureClick,
                                onTimePicked = viewModel::onDepartureTimeSelected,
                            )
                            Spacer(modifier = Modifier.height(contentPadding))
                            val isLastSelected = selectedTimePickerView is SelectedTimeView.Second
                            // For example, error == TimeNotEnough gives the arrival picker a red
                            // border and message, while the departure picker stays plain. A
                            // collision error leaves both pickers plain and shows only the banner.
                            val arrivalError = when (error) {
                                TimeNotEnough -> TimePickerError.Error(
                                    text = stringResource(R.string.wizard_time_not_enough_error)
                                )

                                ArrivalTimeBeforeDepartureTime -> TimePickerError.Error(
                                    text = stringResource(R.string.wizard_arrival_before_departure_error)
                                )

                                else -> TimePickerError.NoError
                            }
                            // A null after-midnight value is treated as false, so no next-day
                            // suffix is appended to the arrival time.
                            TimePickerView(
                                title = stringResource(R.string.time_picker_view_title_2),
                                time = it.arrival,
                                isSelected = isLastSelected,
                                error = arrivalError,
                                isAfterMidnight = arrivalAfterMidnightState.value ?: false,
                                onClick = viewModel::onArrivalClick,
                                onTimePicked = viewModel::onArrivalTimeSelected,
                            )
                        }
                        // The switch appears only once the view model has emitted a non-null
                        // value. Because checked mirrors that value, a toggle shows on screen only
                        // after onArrivalAfterMidnight leads to a new emission.
                        arrivalAfterMidnightState.value?.let {
                            Spacer(modifier = Modifier.height(contentPadding))
                            SwitchTitle(
                                title = stringResource(
                                    id = R.string.ride_time_after_midnight_lbl
                                ),
                                checked = it,
                                onCheckedChange = viewModel::onArrivalAfterMidnight
                            )
                        }
                        // Null matching chance hides the bottom sheet but is still passed to the
                        // footer below.
                        val matchingChances = viewModel.matchingChance.observeAsState()
                        // Set by tapping the footer. The sheet is composed only while this is true
                        // and a chance value exists.
                        var isVisible by remember { mutableStateOf(false) }
                        matchingChances.value?.let { chance ->
                            if (isVisible) {
                                // The sheet state is created inside the if, so each opening starts
                                // from a fresh state.
                                val sheetState = rememberModalBottomSheetState()
                                // The empty dragHandle removes the default handle. Dismissing
                                // flips isVisible, which drops the sheet from the composition.
                                ModalBottomSheet(
                                    onDismissRequest = { isVisible = false },
                                    sheetState = sheetState,
                                    shape = roundedTopCornerShape,
                                    containerColor = Color.White,
                                    dragHandle = {},
                                ) {
                                    MatchingChanceInfo(
                                        modifier = Modifier
                                            .padding(horizontal = contentPadding, vertical = 24.dp),
                                        matchingChance = chance,
                                    )
                                    Spacer(modifier = Modifier.height(24.dp))
                                }
                            }
                        }
                        Spacer(modifier = Modifier.weight(1f))
                        // Tapping the footer only raises isVisible. With a null chance the tap has
                        // no visible effect, because the sheet block above needs a value.
                        MatchingChance(
                            chance = matchingChances.value,
                        ) {
                            isVisible = true
                        }
                        Spacer(modifier = Modifier.height(20.dp))
                    }
                    //Navigation
                    val isNextEnabled =
                        viewModel.isButtonEnabledState.observeAsState(initial = false)
                    // observeAsState with initial = false makes the value present from the first
                    // frame, which the !! below relies on. bottomNavState is read directly as a
                    // pair of current step and step count, without observing it.
                    WizardBottomNavigation(
                        step = viewModel.bottomNavState.first,
                        maxStep = viewModel.bottomNavState.second,
                        onBackPressed = viewModel::onBack,
                        isNextEnabled = isNextEnabled.value!!,
                        onNext = viewModel::onNext,
                    )
                }
            }
        }
}

/**
 * Card showing a title and either the formatted time or a small spinner while time is null.
 * Tapping it calls onClick and asks for the time dialog, and a picked time is reported through
 * onTimePicked.
 */
@Composable
fun TimePickerView(
    modifier: Modifier = Modifier,
    title: String,
    time: LocalDateTime?,
    isSelected: Boolean,
    error: TimePickerError = TimePickerError.NoError,
    isAfterMidnight: Boolean = false,
    onClick: () -> Unit,
    onTimePicked: (LocalTime) -> Unit
) {
    // Formatters come from Koin within the composition, not as a parameter.
    val formatters = koinInject<CustomDateTimeFormatters>()
    // Plain remember, so the request to show the dialog is lost if the composition is recreated.
    var clicked by remember { mutableStateOf(false) }
    // Both conditions are needed. A tap while time is still null leaves clicked true, and the
    // dialog then opens by itself as soon as a time arrives.
    if (time != null && clicked) {
        // Arguments are positional: the current time of day, an acceptance check, a pick handler
        // and a dismiss handler. Only the pick handler reports a time, and both handlers reset
        // clicked so the dialog closes.
        TimeDialog(
            time.toLocalTime(),
            // every time of day is accepted
            { true },
            {
                onTimePicked(it)
                clicked = false
            },
            { clicked = false }
        )
    }
    Column() {
        // When an error is set, a 1dp error-coloured border is drawn in defaultShape and the
        // content is clipped to the same shape. Without an error the caller's modifier is used
        // unchanged.
        val timePickerModifier =
            if (error is TimePickerError.Error) modifier
                .border(1.dp, colorResource(R.color.colorError), defaultShape)
                .clip(defaultShape)
            else modifier
        // Selected styling follows isSelected only; error styling comes solely from the modifier
        // above.
        GroupedItem(
            modifier = timePickerModifier,
            style = if (isSelected) GroupedItemStyle.Selected else GroupedItemStyle.Default,
            true,
            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 10.dp),
            center = {
                Column() {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_clock),
                            contentDescription = stringResource(id = R.string.time),
                            modifier = Modifier.size(32.dp)
                        )
                        // The weighted column fills the space between the 32dp icon and the 32dp
                        // spacer below, so the title and time sit centred in the card.
                        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(title, style = styleBigRegular())

                            if (time != null) {
                                // With isAfterMidnight true, the time text is the short-formatted
                                // time, one space, then the abbreviated plus-one-day string.
                                // Otherwise nothing is appended.
                                val plusOneDay = if (isAfterMidnight) " " + stringResource(R.string.plus_one_day_abbreviated) else ""
                                Text(formatters.formatShortTime(time.toLocalTime()) + plusOneDay, style = styleHeadline3())
                            } else {
                                // Shown in place of the time while time is null. Tapping still
                                // works but cannot open the dialog yet.
                                CircularProgressIndicator(
                                    modifier = Modifier
                                        .padding(5.dp)
                                        .size(10.dp), color = accentColorOrDefault()
                                )
                            }
                        }
                        // Balances the 32dp clock icon on the left so the centred text is not
                        // pushed off-centre.
                        Spacer(modifier = Modifier.width(32.dp))
                    }
                }
            },
            onClick = {
                onClick()
                clicked = true
            }
        )
        // The message sits 4dp below the card, outside the bordered area.
        if (error is TimePickerError.Error) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(error.text, color = colorResource(R.color.colorError), style = styleSmallRegular())
        }
    }
}

/**
 * Error-coloured banner listing each interval at which the chosen time overlaps another ride, one
 * line per Pair of start and end. An empty list shows only the title.
 */
@Composable
fun ConflictErrorView(
    modifier: Modifier = Modifier,
    dates: List<Pair<LocalDateTime, LocalDateTime>>
) {
    Row(
        modifier = modifier
            .background(colorResource(R.color.colorTintedError), defaultShape)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_triangle_warning),
            contentDescription = stringResource(R.string.error_conflict_with_another_ride_intent),
            colorFilter = ColorFilter.tint(colorResource(R.color.colorError))
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column() {
            Text(
                stringResource(R.string.wizard_conflict_error_title),
                color = colorResource(R.color.colorError),
                lineHeight = 20.sp,
                style = styleBigRegular()
            )
            // Injected once for the whole list rather than per line.
            val formatters = koinInject<CustomDateTimeFormatters>()
            dates.forEach {
                val startTime = it.first
                val endTime = it.second

                // For an overlap from 22:00 to 01:00 that isDateNextDay flags, the end part is the
                // end's medium date, a comma and 01:00. When it is not flagged, only the end time
                // follows the dash.
                val endTimeFormatted = if (isDateNextDay(startTime, endTime)) {
                    formatters.formatMediumDate(endTime.toLocalDate()) + ", " + formatters.formatShortTime(endTime.toLocalTime())
                } else {
                    formatters.formatShortTime(endTime.toLocalTime())
                }
                // Each line reads: short day name and medium date of the start, start time, then "
                // - " and the end part computed above.
                val errorText = formatters.formatDayNameShortAndMediumDate(startTime.toLocalDate()) +
                    ", " +
                    formatters.formatShortTime(startTime.toLocalTime()) +
                    " - $endTimeFormatted"
                Text(
                    errorText,
                    color = colorResource(R.color.colorError),
                    lineHeight = 20.sp,
                    style = styleBigMedium()
                )
            }
        }
    }
}

/**
 * Same layout and line format as ConflictErrorView, but in warning colours, for collisions with
 * recurring rides.
 */
@Composable
fun RecurrenceConflictErrorView(
    modifier: Modifier = Modifier,
    dates: List<Pair<LocalDateTime, LocalDateTime>>
) {
    Row(
        modifier = modifier
            .background(colorResource(R.color.colorTintedWarning), defaultShape)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_triangle_warning),
            contentDescription = stringResource(R.string.error_conflict_with_another_ride_intent),
            colorFilter = ColorFilter.tint(colorResource(R.color.colorWarning))
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column() {
            Text(
                stringResource(R.string.wizard_conflict_error_title),
                color = colorResource(R.color.colorWarning),
                lineHeight = 20.sp,
                style = styleBigRegular()
            )
            val formatters = koinInject<CustomDateTimeFormatters>()
            // One line per overlap, built exactly as in ConflictErrorView, so any change to the
            // format has to be made in both views.
            dates.forEach {
                val startTime = it.first
                val endTime = it.second

                // The end carries its date only when isDateNextDay reports the end on a different
                // day from the start. A same-day overlap shows only the end time.
                val endTimeFormatted = if (isDateNextDay(startTime, endTime)) {
                    formatters.formatMediumDate(endTime.toLocalDate()) + ", " + formatters.formatShortTime(endTime.toLocalTime())
                } else {
                    formatters.formatShortTime(endTime.toLocalTime())
                }
                val errorText = formatters.formatDayNameShortAndMediumDate(startTime.toLocalDate()) +
                    ", " +
                    formatters.formatShortTime(startTime.toLocalTime()) +
                    " - $endTimeFormatted"
                Text(
                    errorText,
                    color = colorResource(R.color.colorWarning),
                    lineHeight = 20.sp,
                    style = styleBigMedium()
                )
            }
        }
    }
}
