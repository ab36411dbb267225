/*
 * Builds a Compose screen inside a fragment for editing a recurring ride series: its weekdays, its
 * start date and its end date, with a close control and wizard navigation. The view model supplies
 * the recurrence as LiveData and receives each edit through onDaySelected, onSeriesStartChanged
 * and onSeriesEndChanged. The screen itself keeps only local UI state: which dialog is open and
 * the pending dates. Each date dialog writes a pending date into that state, passes it to the view
 * model on confirm, and resets it from the recurrence on dismiss. System back and the bottom
 * navigation both go to the view model, while closing first asks for confirmation and then
 * finishes the activity.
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
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.views.compose.CloseButton
import com.elviren.baseui.views.compose.DateDialog
import com.elviren.baseui.views.compose.OutlineListWithDivider
import com.elviren.baseui.views.compose.styleHeadline2
import com.elviren.ridewizard.databinding.ComposeLayoutBinding
import com.elviren.util.CustomDateTimeFormatters
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class SeriesFragment : BaseFragment<ComposeLayoutBinding>(R.layout.compose_layout) {
    /**
     * Both dependencies are resolved lazily through Koin on first access, so they are only touched
     * once onCreateView runs.
     */
    internal val customDateTimeFormatters: CustomDateTimeFormatters by inject()
    internal val viewModel: SeriesViewModel by viewModel()

    /**
     * Supplies the generated binder for the compose_layout root view.
     */
    override fun bindView(): (View) -> ComposeLayoutBinding = ComposeLayoutBinding::bind

    /**
     * LiveData is observed inside the composition through observeAsState, so nothing is subscribed
     * here.
     */
    override fun subscribeObservers() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast assumes the root of compose_layout is a ComposeView; any other root throws
        // ClassCastException. The strategy ties disposal of the composition to the view tree
        // lifecycle, so it ends when the fragment's view is destroyed.
        val composeView = super.onCreateView(inflater, container, savedInstanceState)
        (composeView as ComposeView)
            .setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            Column(
                modifier = Modifier.fillMaxSize(),
                Arrangement.Top,
                Alignment.Start
            ) {
                // While this composition is active, system back is intercepted and handed to the
                // view model instead of popping the fragment.
                BackHandler {
                    viewModel.onBack()
                }
                // weight(1f) gives the scrolling content all height left after the bottom
                // navigation, which keeps the navigation pinned at the bottom.
                Column(
                    modifier = Modifier
                        .padding(horizontal = contentPadding)
                        .verticalScroll(rememberScrollState())
                        .weight(1f),
                    Arrangement.Top,
                    Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(midPadding))
                    // remember keeps the flag across recompositions but not across configuration
                    // changes.
                    var showCloseDialog by remember {
                        mutableStateOf(false)
                    }
                    if (showCloseDialog) {
                        // Confirming closes the whole activity, not just this fragment.
                        CloseDialog(
                            onCancel = {
                                showCloseDialog = false
                            },
                            onClose = {
                                showCloseDialog = false
                                requireActivity().finish()
                            }
                        )
                    }
                    CloseButton(
                        modifier = Modifier.fillMaxWidth(),
                        onClose = {
                            showCloseDialog = true
                        }
                    )
                    Spacer(modifier = Modifier.height(navigationBottomSpacerHeight))
                    Text(
                        text = stringResource(id = R.string.series_screen_title),
                        style = styleHeadline2()
                    )
                    Spacer(modifier = Modifier.height(bigPadding))

                    // Without an initial value this is null until the LiveData first emits, and
                    // the whole editing section stays hidden until then.
                    val recurrenceRide = viewModel.recurrence.observeAsState().value
                    if (recurrenceRide != null) {
                        // requiredWidth overrides the parent's constraints, so the weekday row
                        // spans the full screen width despite the column's horizontal padding.
                        SeriesWeekdayView(
                            modifier = Modifier.requiredWidth(
                                LocalConfiguration.current.screenWidthDp.dp
                            ),
                            onWeekdaySelected = viewModel::onDaySelected,
                            selectedWeekdays = recurrenceRide.days
                        )
                        Spacer(modifier = Modifier.height(bigPadding))

                        // These four values are set once at first composition. Because remember
                        // has no key, later recurrence emissions do not reset the pending dates;
                        // only the dialog callbacks write them.
                        var showDeparture by remember {
                            mutableStateOf(false)
                        }
                        var showSeriesEnd by remember {
                            mutableStateOf(false)
                        }
                        var departureDate by remember {
                            mutableStateOf(recurrenceRide.departure.toLocalDate())
                        }
                        var seriesEndDate by remember {
                            mutableStateOf(recurrenceRide.seriesEnd?.toLocalDate())
                        }
                        // Only one dialog is shown at a time, and the departure dialog wins if
                        // both flags are set. Its maxDate is the pending end, so a start after a
                        // chosen end cannot be picked.
                        if (showDeparture) {
                            DateDialog(
                                date = recurrenceRide.departure.toLocalDate(),
                                maxDate = seriesEndDate,
                                onDateChange = { selectedDate ->
                                    departureDate = selectedDate
                                },
                                onConfirm = {
                                    viewModel.onSeriesStartChanged(departureDate)
                                    showDeparture = false
                                },
                                onDismiss = {
                                    departureDate = recurrenceRide.departure.toLocalDate()
                                    showDeparture = false
                                }
                            )
                        } else if (showSeriesEnd) {
                            // The end dialog opens on the departure date when no end is set, and
                            // its minDate is the pending departure. If it is confirmed unchanged
                            // with no end set, the end falls back to the departure date, giving a
                            // one-day series. Dismiss restores the recurrence's end, which may be
                            // null.
                            DateDialog(
                                date = seriesEndDate ?: recurrenceRide.departure.toLocalDate(),
                                minDate = departureDate,
                                onDateChange = { selectedDate ->
                                    seriesEndDate = selectedDate
                                },
                                onConfirm = {
                                    val endDate = seriesEndDate ?: recurrenceRide.departure.toLocalDate()
                                    seriesEndDate = endDate
                                    viewModel.onSeriesEndChanged(endDate)
                                    showSeriesEnd = false
                                },
                                onDismiss = {
                                    seriesEndDate = recurrenceRide.seriesEnd?.toLocalDate()
                                    showSeriesEnd = false
                                }
                            )
                        }
                        // The list items are plain indices. The when block below maps 0 to the
                        // departure row and 1 to the end row.
                        OutlineListWithDivider(
                            items = listOf(0, 1),
                            renderItem = { index ->
                                when(index) {
                                    0 -> {
                                        // This button shows the departure from the recurrence, not
                                        // the pending departureDate, so it only changes once the
                                        // view model emits the confirmed value.
                                        Departure(
                                            texts = SeriesOverviewTexts(
                                                title = stringResource(id = R.string.departure),
                                                buttonText = customDateTimeFormatters.formatShortDate(recurrenceRide.departure.toLocalDate())
                                            ),
                                            onButtonClicked = {
                                                showDeparture = true
                                            }
                                        )
                                    }
                                    1 -> {
                                        // This button shows the local seriesEndDate and falls back
                                        // to the literal text Forever when no end is set.
                                        Departure(
                                            texts = SeriesOverviewTexts(
                                                title = stringResource(id = R.string.end_series),
                                                buttonText = seriesEndDate
                                                    ?.let { customDateTimeFormatters.formatShortDate(it) }
                                                    ?: "Forever"
                                            ),
                                            onButtonClicked = {
                                                showSeriesEnd = true
                                            }
                                        )
                                    }
                                }
                            }
                        )
                    }
                }
                // The initial value false keeps Next disabled until the LiveData emits.
                val isButtonEnabled = viewModel.isButtonEnabledState
                    .observeAsState(false)
                // bottomNavState is read as a pair: first is the current step and second is the
                // total number of steps.
                WizardBottomNavigation(
                    step = viewModel.bottomNavState.first,
                    maxStep = viewModel.bottomNavState.second,
                    isNextEnabled = isButtonEnabled.value,
                    onNext = viewModel::onNext,
                    onBackPressed = viewModel::onBack
                )
            }
        }
        // Returns the same root view that super inflated, now with its composition content set.
        return composeView
    }
}
