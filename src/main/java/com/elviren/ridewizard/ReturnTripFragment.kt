/*
 * Builds the return-trip wizard page in Compose inside the fragment's ComposeView and wires every
 * control to ReturnTripViewModel. The layout is a weighted, scrollable content column above a
 * fixed bottom navigation bar. State flows one way: the view model's LiveData is read with
 * observeAsState, and each click calls back into the view model. The close confirmation is the
 * exception, since it lives in local remembered state until the user confirms.
 */
package com.elviren.ridewizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.elviren.base_ui.R
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.usecase.ridewizard.ReturnTripState
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.views.compose.CloseButton
import com.elviren.baseui.views.compose.GroupedItem
import com.elviren.baseui.views.compose.GroupedItemStyle
import com.elviren.baseui.views.compose.StyledChipDeselected
import com.elviren.baseui.views.compose.StyledChipNeutral
import com.elviren.baseui.views.compose.styleHeadline2
import com.elviren.ridewizard.databinding.ComposeLayoutBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shared height of the yes and no items so both buttons line up in their row.
 */
internal val yesNoButtonHeight = 48.dp

/**
 * Wizard page asking for a return trip: yes or no (offered only for new and duplicated rides),
 * then the return trip's start, end and meeting point. While the return trip is disabled the
 * fields are dimmed and the view model ignores clicks on them.
 */
class ReturnTripFragment : BaseFragment<ComposeLayoutBinding>(R.layout.compose_layout) {

    /**
     * Resolved lazily through Koin on first access, which happens inside the composition.
     */
    private val viewModel by viewModel<ReturnTripViewModel>()

    override fun bindView(): (View) -> ComposeLayoutBinding = ComposeLayoutBinding::bind

    /** The composition reads the view model's LiveData through observeAsState. */
    override fun subscribeObservers() {
    }

    /**
     * The cast assumes the root of compose_layout is a ComposeView. Any other root type throws
     * ClassCastException here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = super.onCreateView(inflater, container, savedInstanceState) as ComposeView
        // Ties disposal of the composition to the view's lifecycle, so a recreated fragment view
        // starts with a fresh composition.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            Column(modifier = Modifier.fillMaxSize()) {
                // Routes the system back gesture to the same onBack that the bottom navigation
                // uses.
                BackHandler { viewModel.onBack() }

                // weight(1f) gives this column all height not taken by the bottom navigation. The
                // column scrolls while the navigation bar stays pinned below it.
                Column(
                    modifier = Modifier
                        .padding(horizontal = contentPadding)
                        .verticalScroll(rememberScrollState())
                        .weight(1f),
                ) {
                    Spacer(modifier = Modifier.height(midPadding))

                    // Remembered only in the composition: Cancel just hides the dialog, while
                    // Close hides it and then calls onClose.
                    var closeDialog by remember { mutableStateOf(false) }
                    if (closeDialog) CloseDialog(
                        onCancel = { closeDialog = false },
                        onClose = {
                            closeDialog = false
                            viewModel.onClose()
                        }
                    )
                    CloseButton(modifier = Modifier.fillMaxWidth(), onClose = { closeDialog = true })

                    Spacer(modifier = Modifier.height(navigationBottomSpacerHeight))

                    Text(text = stringResource(R.string.insert_return_trip), style = styleHeadline2())

                    // The state is null until the first emission. Null is neither Enabled nor
                    // Disabled, so then neither yes nor no is selected.
                    val returnTripState by viewModel.returnTripState.observeAsState()
                    val isEnabled = returnTripState is ReturnTripState.Enabled
                    // Defaults to false, so the yes and no row stays hidden until the view model
                    // emits true.
                    val isSwitchVisible by viewModel.isSwitchVisible.observeAsState(false)
                    if (isSwitchVisible) {
                        Spacer(modifier = Modifier.height(bigPadding))
                        Row(modifier = Modifier.fillMaxWidth()) {
                            // Selecting yes or no only reports the choice. The highlight moves
                            // once returnTripState emits the new state.
                            GroupedItem(
                                modifier = Modifier.weight(1f).height(yesNoButtonHeight),
                                style = if (isEnabled) GroupedItemStyle.Selected else GroupedItemStyle.Default,
                                center = returnTripYesLabel,
                                onClick = { viewModel.onReturnTripCheckedChange(true) },
                            )
                            Spacer(modifier = Modifier.width(midPadding))
                            GroupedItem(
                                modifier = Modifier.weight(1f).height(yesNoButtonHeight),
                                style = if (returnTripState is ReturnTripState.Disabled) GroupedItemStyle.Selected else GroupedItemStyle.Default,
                                center = returnTripNoLabel,
                                onClick = { viewModel.onReturnTripCheckedChange(false) },
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(bigPadding))

                    // Only Disabled turns the fields off. Both Enabled and the initial null state
                    // leave them enabled.
                    Column(modifier = Modifier.isEnabled(!(returnTripState is ReturnTripState.Disabled))) {
                        val startPoint by viewModel.startPoint.observeAsState(null)
                        // Passes the currently shown start point, which may be null, along with
                        // the click.
                        StartPointView(location = startPoint, onClick = { viewModel.onStartFieldClicked(startPoint) })

                        val meetingPoint by viewModel.comment.observeAsState(null)
                        // A null or empty comment shows the hint chip. Any other text is shown as
                        // it is, and both chips open the same meeting point request.
                        if (meetingPoint.isNullOrEmpty()) {
                            StyledChipDeselected(
                                modifier = Modifier.padding(top = midPadding),
                                text = stringResource(id = R.string.meeting_point_wizard_hint_txt),
                                onClick = { viewModel.onMeetingPointRequested() }
                            )
                        } else {
                            StyledChipNeutral(
                                modifier = Modifier.padding(top = midPadding),
                                text = meetingPoint.orEmpty(),
                                onClick = { viewModel.onMeetingPointRequested() }
                            )
                        }
                        // isDialogShowing changes only inside this effect. A dismiss therefore
                        // hides the dialog only after the view model emits a new dialogRequested
                        // value whose content is false.
                        val dialogRequested by viewModel.dialogRequested.observeAsState()
                        var isDialogShowing by remember { mutableStateOf(false) }
                        // The effect restarts on every new dialogRequested value. A null content
                        // leaves isDialogShowing unchanged.
                        LaunchedEffect(dialogRequested) {
                            dialogRequested?.getContentIfNotHandled()?.let { isDialogShowing = it }
                        }
                        if (isDialogShowing) {
                            Dialog(onDismissRequest = { viewModel.onDialogClosed() }) {
                                // Prefills the dialog with the current comment, or with empty text
                                // when there is none.
                                MeetingPointDialogView(
                                    text = meetingPoint.orEmpty(),
                                    onSubmit = { viewModel.onSubmitMeetingPoint(it) },
                                    onClose = { viewModel.onDialogClosed() }
                                )
                            }
                        }

                        Spacer(modifier = Modifier.height(contentPadding))

                        val endPoint by viewModel.endPoint.observeAsState(null)
                        // Empty until the view model reports a failure.
                        val fieldError by viewModel.fieldError.observeAsState()
                        EndPointView(
                            location = endPoint,
                            fieldError = when (fieldError) {
                                // StartIdenticalToEnd and StartTooCloseToEnd show the same
                                // message. Any other failure, or none, gives NoError.
                                Failure.RideWizardFailure.StartIdenticalToEnd -> FieldError.Error(
                                    stringResource(id = R.string.wizard_start_end_too_close_error_lbl)
                                )
                                Failure.RideWizardFailure.StartTooCloseToEnd -> FieldError.Error(
                                    stringResource(id = R.string.wizard_start_end_too_close_error_lbl)
                                )
                                else -> FieldError.NoError
                            },
                            onClick = { viewModel.onEndFieldClicked(endPoint) }
                        )
                    }
                }

                // Next stays disabled until the view model emits a value.
                val isButtonEnabled by viewModel.isButtonEnabledState.observeAsState(false)
                // The view model's pair is read as (step, maxStep) for the progress display.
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
        // Returns the same view the base class inflated, now holding the composition.
        return composeView
    }
}
