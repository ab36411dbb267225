/*
 * Builds the return-trip series wizard page in Compose, inside the ComposeView that the base
 * fragment inflates from compose_layout. ReturnTripSeriesViewModel's LiveData (recurrence,
 * subtitle details, next-day state and Next button state) flows one way into the composition
 * through observeAsState. Each user action (system back, close, the next-day switch, Next) goes
 * straight to a view model method. Only the close dialog's visibility is kept in the composition.
 * super.onCreateView has to run before setContent, because it supplies the view that gets filled.
 */
package com.elviren.ridewizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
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
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.views.compose.CloseButton
import com.elviren.baseui.views.compose.SwitchTitle
import com.elviren.baseui.views.compose.styleHeadline2
import com.elviren.baseui.views.compose.styleMediumRegular
import com.elviren.ridewizard.databinding.ComposeLayoutBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Wizard page of a recurring return trip: it repeats on the outward series' weekdays (shown, not
 * editable here) and may start on the next day when the outward trip does not arrive after
 * midnight.
 */
class ReturnTripSeriesFragment : BaseFragment<ComposeLayoutBinding>(R.layout.compose_layout) {

    /**
     * Koin resolves this lazily on first use. rideWizardModule registers the class with
     * viewModelOf, so the instance belongs to this fragment's ViewModelStore and survives
     * configuration changes.
     */
    private val viewModel by viewModel<ReturnTripSeriesViewModel>()

    override fun bindView(): (View) -> ComposeLayoutBinding = ComposeLayoutBinding::bind

    /** The composition reads the view model's LiveData through observeAsState. */
    override fun subscribeObservers() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast needs compose_layout's root to be a ComposeView; any other root type throws
        // ClassCastException here.
        val composeView = super.onCreateView(inflater, container, savedInstanceState) as ComposeView
        // Disposes the composition when the fragment view's lifecycle is destroyed rather than
        // when the view detaches from its window.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            Column(modifier = Modifier.fillMaxSize()) {
                BackHandler { viewModel.onBack() }

                // weight(1f) gives the scrolling content whatever height the bottom navigation
                // leaves, so the navigation stays fixed at the bottom while the content scrolls.
                Column(
                    modifier = Modifier
                        .padding(horizontal = contentPadding)
                        .verticalScroll(rememberScrollState())
                        .weight(1f),
                ) {
                    Spacer(modifier = Modifier.height(midPadding))

                    // Plain remember, not rememberSaveable, so an open dialog is gone after the
                    // activity is recreated.
                    var closeDialog by remember { mutableStateOf(false) }
                    // Cancel only hides the dialog. Close hides it first and then calls the view
                    // model's onClose.
                    if (closeDialog) CloseDialog(
                        onCancel = { closeDialog = false },
                        onClose = {
                            closeDialog = false
                            viewModel.onClose()
                        }
                    )
                    CloseButton(modifier = Modifier.fillMaxWidth(), onClose = { closeDialog = true })

                    Spacer(modifier = Modifier.height(navigationBottomSpacerHeight))

                    Text(text = stringResource(R.string.series_screen_title), style = styleHeadline2())

                    Spacer(modifier = Modifier.height(bigPadding))

                    val recurrence by viewModel.recurrence.observeAsState()
                    recurrence?.let {
                        // Drawn only once recurrence is non-null. requiredWidth with the screen
                        // width overrides the parent's horizontal padding, so the weekday row
                        // spans the whole screen, centred on the padded column.
                        SeriesWeekdayView(
                            modifier = Modifier.requiredWidth(LocalConfiguration.current.screenWidthDp.dp),
                            onWeekdaySelected = {},
                            selectedWeekdays = it.days,
                        )
                    }

                    val subtitleDetails by viewModel.subtitleDetails.observeAsState()
                    // Drawn only after subtitleDetails emits. Its days and dates are parsed as
                    // HTML, so markup in those strings is rendered as styling.
                    subtitleDetails?.let { details ->
                        Spacer(modifier = Modifier.height(contentPadding))
                        Text(text = AnnotatedString.fromHtml(details.days), style = styleMediumRegular())
                        // listOfNotNull drops a missing date: both dates give "from - to", only
                        // fromDate gives that single date, and neither gives empty text.
                        Text(
                            text = AnnotatedString.fromHtml(listOfNotNull(details.fromDate, details.toDate).joinToString(" - ")),
                            style = styleMediumRegular()
                        )
                    }

                    // The switch and its subtitle show only for ReturnTripNextDayState.Available.
                    // Any other state, or null before the first emission, hides both.
                    val nextDayState by viewModel.isReturnTripNextDay.observeAsState()
                    (nextDayState as? ReturnTripNextDayState.Available)?.let { state ->
                        Spacer(modifier = Modifier.height(contentPadding))
                        // The switch displays state.isChecked, so a toggle appears only after the
                        // view model emits a new Available state.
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
                }

                // The initial value false keeps Next disabled until the LiveData emits.
                val isButtonEnabled by viewModel.isButtonEnabledState.observeAsState(false)
                // bottomNavState is read directly, not observed, and split into the current step
                // and the number of steps.
                val (step, maxStep) = viewModel.bottomNavState
                WizardBottomNavigation(
                    step = step,
                    maxStep = maxStep,
                    onBackPressed = viewModel::onBack,
                    isNextEnabled = isButtonEnabled,
                    onNext = viewModel::onNext,
                )
            }
        }
        // The filled ComposeView becomes the fragment's view.
        return composeView
    }
}
