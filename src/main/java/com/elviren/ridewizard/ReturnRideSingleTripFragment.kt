/*
 * Hosts the single return trip date page in compose_layout's ComposeView. It shows a close button
 * with a confirmation dialog, a title, a date tile that opens a date picker, and the wizard bottom
 * navigation. Every decision goes to the Koin-provided view model. The picked date stays local
 * until the dialog is confirmed, and only then reaches onDateSelected.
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
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.views.compose.CloseButton
import com.elviren.baseui.views.compose.DateDialog
import com.elviren.baseui.views.compose.styleHeadline2
import com.elviren.ridewizard.databinding.ComposeLayoutBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Wizard page choosing the date of a single return trip; the picker starts no earlier than the
 * outward trip's arrival date.
 */
class ReturnRideSingleTripFragment : BaseFragment<ComposeLayoutBinding>(R.layout.compose_layout) {

    /**
     * Resolved lazily through Koin on first access.
     */
    private val viewModel by viewModel<ReturnRideSingleTripViewModel>()

    /**
     * Uses the generated ComposeLayoutBinding::bind directly rather than a separate binder.
     */
    override fun bindView(): (View) -> ComposeLayoutBinding = ComposeLayoutBinding::bind

    /** The composition reads the view model's LiveData through observeAsState. */
    override fun subscribeObservers() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = super.onCreateView(inflater, container, savedInstanceState) as ComposeView
        // The composition is disposed when the fragment's view lifecycle is destroyed, not on
        // window detach.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            Column(modifier = Modifier.fillMaxSize()) {
                // System back calls viewModel.onBack, the same handler the bottom navigation's
                // back button uses.
                BackHandler { viewModel.onBack() }

                Column(
                    modifier = Modifier
                        .padding(horizontal = contentPadding)
                        .verticalScroll(rememberScrollState())
                        .weight(1f),
                ) {
                    Spacer(modifier = Modifier.height(midPadding))

                    // The flag is local to this composition; remember does not keep it across a
                    // configuration change.
                    var closeDialog by remember { mutableStateOf(false) }
                    // Confirming closes the dialog first, then asks the view model to close.
                    if (closeDialog) CloseDialog(
                        onCancel = { closeDialog = false },
                        onClose = {
                            closeDialog = false
                            viewModel.onClose()
                        }
                    )
                    CloseButton(modifier = Modifier.fillMaxWidth(), onClose = { closeDialog = true })

                    Spacer(modifier = Modifier.height(navigationBottomSpacerHeight))

                    Text(text = stringResource(R.string.single_screen_title), style = styleHeadline2())

                    Spacer(modifier = Modifier.height(46.dp))

                    // The date section is absent until the return trip state emits a non-null
                    // value, which is destructured into the ride type and the minimum date.
                    viewModel.getReturnTripState().observeAsState().value?.let { (rideType, minDate) ->
                        var isDialogShowing by remember { mutableStateOf(false) }
                        // remember has no key, so a newly emitted departure does not reset the
                        // picked date; only dismissing the dialog does.
                        var selectedDate by remember { mutableStateOf(rideType.departure.toLocalDate()) }
                        // onDateChange updates only the local date; on dismiss the date resets to
                        // the departure, so a picked day that is cancelled is dropped.
                        if (isDialogShowing) DateDialog(
                            date = selectedDate,
                            minDate = minDate,
                            onDateChange = { selectedDate = it },
                            onConfirm = {
                                viewModel.onDateSelected(selectedDate)
                                isDialogShowing = false
                            },
                            onDismiss = {
                                selectedDate = rideType.departure.toLocalDate()
                                isDialogShowing = false
                            }
                        )
                        // A tap marks the picker as selected in the view model, then opens the
                        // dialog.
                        SingleTripDateView(
                            isDateSelected = viewModel.getDatePickerSelected().observeAsState(false).value,
                            dateTime = rideType.departure,
                            internalClick = {
                                viewModel.onDatePickerSelected()
                                isDialogShowing = true
                            }
                        )
                    }
                }

                // Next stays disabled until the LiveData first emits.
                val isButtonEnabled by viewModel.isButtonEnabledState().observeAsState(false)
                // The bottom navigation state is read again on each recomposition and destructured
                // into the current and last step.
                val (step, maxStep) = viewModel.getBottomNavState()
                WizardBottomNavigation(
                    step = step,
                    maxStep = maxStep,
                    onBackPressed = viewModel::onBack,
                    isNextEnabled = isButtonEnabled,
                    onNext = viewModel::onNext,
                )
            }
        }
        // The returned view is the one the base class inflated, now holding the composition.
        return composeView
    }
}
