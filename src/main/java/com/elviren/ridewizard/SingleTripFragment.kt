/*
 * Shows one wizard step where the user picks a single trip's departure date, drawn with Compose
 * inside the view the base fragment inflates. A scrollable column holds a close button, the title
 * and a date row, and a bottom navigation bar sits pinned beneath it. Trip data, the
 * button-enabled flag and the step counts come from SingleTripViewModel. Back, close, date and
 * next actions go back to it, and a date edit reaches it only once confirmed.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import com.elviren.base_ui.R
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.views.compose.CloseButton
import com.elviren.baseui.views.compose.DateDialog
import com.elviren.baseui.views.compose.styleHeadline2
import com.elviren.ridewizard.databinding.ComposeLayoutBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class SingleTripFragment :
	BaseFragment<ComposeLayoutBinding>(R.layout.compose_layout) {

	override fun bindView(): (View) -> ComposeLayoutBinding = { view ->
		ComposeLayoutBinding.bind(view)
	}

	/**
	 * Left empty because state is observed inside the composition through observeAsState.
	 */
	override fun subscribeObservers() {
	}

	private val viewModel by viewModel<SingleTripViewModel>()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// The cast needs compose_layout's root to be a ComposeView, or it throws
		// ClassCastException.
		val composeView = super.onCreateView(inflater, container, savedInstanceState) as ComposeView
		// Ties disposal to the fragment's view lifecycle, so the composition is not left running
		// while the fragment sits on the back stack.
		composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
		composeView.setContent {
			Column(modifier = Modifier.fillMaxSize()) {
				// Routes system back to the same onBack the bottom bar uses, for as long as this
				// composition is active.
				BackHandler {
					viewModel.onBack()
				}

				// weight(1f) gives the scrolling content only the height left over, which keeps
				// the bottom navigation on screen.
				Column(
					modifier = Modifier
						.padding(horizontal = contentPadding)
						.verticalScroll(rememberScrollState())
						.weight(1f),
				) {
					Spacer(modifier = Modifier.height(midPadding))

					var closeDialog by remember { mutableStateOf(false) }
					if(closeDialog) CloseDialog(
						onCancel = { closeDialog = false },
						onClose = {
							closeDialog = false
							viewModel.onClose()
						}
					)
					CloseButton(
						modifier = Modifier.fillMaxWidth(),
						onClose = { closeDialog = true }
					)

					Spacer(modifier = Modifier.height(navigationBottomSpacerHeight))

					Text(text = stringResource(R.string.single_screen_title), style = styleHeadline2())

					Spacer(modifier = Modifier.height(46.dp))

					// The date section draws nothing until singleTripState holds a non-null value.
					viewModel.singleTripState.observeAsState().value?.let { data ->
						var isDateSelected by remember { mutableStateOf(false) }
						// remember has no key, so a later change to departure does not reset
						// selectedDate; only onDismiss restores it.
						var selectedDate by remember { mutableStateOf(data.departure.toLocalDate()) }
						// Picking a date only changes the local selectedDate; the view model gets
						// the date on confirm.
						if(isDateSelected) DateDialog(
							date = selectedDate,
							onDateChange = {
								selectedDate = it
							},
							onDismiss = {
								selectedDate = data.departure.toLocalDate()
								isDateSelected = false
							},
							onConfirm = {
								viewModel.onDateSelected(selectedDate)
								isDateSelected = false
							}
						)

						// This view model flag sets the row's selected look, while the local
						// isDateSelected decides whether the dialog shows.
						val datePickerSelected = viewModel.datePickerSelected.observeAsState(false).value
						SingleTripDateView(
							isDateSelected = datePickerSelected,
							dateTime = data.departure,
							internalClick = {
								viewModel.onDatePickerSelected()
								isDateSelected = true
							}
						)
					}
				}

				// Next stays disabled until this LiveData emits.
				val isButtonEnabled = viewModel.isButtonEnabledState()
					.observeAsState(false).value

				// The first value of the pair is the current step and the second is the last step.
				val (bottomNavFirst, bottomNavSecond) = viewModel.bottomNavState
				WizardBottomNavigation(
					step = bottomNavFirst,
					maxStep = bottomNavSecond,
					onBackPressed = viewModel::onBack,
					isNextEnabled = isButtonEnabled,
					onNext = viewModel::onNext
				)
			}
		}
		return composeView
	}
}
