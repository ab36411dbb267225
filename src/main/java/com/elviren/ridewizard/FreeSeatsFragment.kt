/*
 * Hosts the free seats counter and defines CounterPage, the counter layout shared with the detour
 * page. The fragment inflates compose_layout, casts its root to ComposeView and fills it with
 * CounterPage, fed from the view model's LiveData through observeAsState. CounterPage owns no
 * state: it shows the value and the enabled flags it is given, reads the close-dialog flag, and
 * reports every tap through its callbacks.
 */
package com.elviren.ridewizard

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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.views.compose.CloseButton
import com.elviren.baseui.views.compose.styleHeadline2
import com.elviren.baseui.views.compose.styleMediumRegular
import com.elviren.ridewizard.databinding.ComposeLayoutBinding

/**
 * Wizard page setting the number of free seats with minus and plus; the view model keeps the
 * bounds (at least one seat, two for a pool vehicle, at most twenty) by disabling the buttons.
 */
class FreeSeatsFragment : BaseFragment<ComposeLayoutBinding>(R.layout.compose_layout) {

    /**
     * The provider is built and invoked once, on first access, and its result is cast to
     * FreeSeatsViewModel.
     */
    internal val viewModel: FreeSeatsViewModel by lazy {
        FreeSeatsViewModelProvider(this, null, FreeSeatsFragmentProducer(this), null, null)() as FreeSeatsViewModel
    }

    override fun bindView(): (View) -> ComposeLayoutBinding = FreeSeatsBinder

    /** The composition reads the view model's LiveData through observeAsState. */
    override fun subscribeObservers() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast assumes compose_layout's root is a ComposeView; any other root throws
        // ClassCastException.
        val composeView = super.onCreateView(inflater, container, savedInstanceState) as ComposeView
        // The composition is disposed when the fragment's view lifecycle is destroyed, not on
        // window detach.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // remember keeps the flag across recompositions but not across configuration changes.
            val closeDialog = remember { mutableStateOf(false) }
            CounterPage(
                title = stringResource(R.string.free_seats_lbl),
                value = viewModel.freeSeats.observeAsState().value,
                isMinusEnabled = viewModel.minusBtnState.observeAsState(false).value,
                isPlusEnabled = viewModel.plusBtnState.observeAsState(false).value,
                minusIcon = seatsDecreaseIcon,
                plusIcon = seatsIncreaseIcon,
                onMinus = FreeSeatsMinusAction(viewModel),
                onPlus = FreeSeatsPlusAction(viewModel),
                closeDialog = closeDialog,
                onCloseRequested = FreeSeatsCloseDialogConfirm(closeDialog),
                onCloseCancelled = FreeSeatsCloseDialogCancel(closeDialog),
                onClose = FreeSeatsCloseAction(this, closeDialog),
                onBack = FreeSeatsBackAction(this),
                step = viewModel.bottomNavState,
                isNextEnabled = viewModel.isButtonEnabledState.observeAsState(false).value,
                onNext = FreeSeatsNextAction(viewModel),
            )
        }
        // The returned view is the one the base class inflated, now holding the composition.
        return composeView
    }
}

/**
 * The page of a wizard counter (free seats, detour): title, the value between a minus and a plus
 * button, the close confirmation and the bottom navigation.
 */
@Composable
internal fun CounterPage(
    title: String,
    value: Int?,
    isMinusEnabled: Boolean,
    isPlusEnabled: Boolean,
    minusIcon: @Composable () -> Unit,
    plusIcon: @Composable () -> Unit,
    onMinus: () -> Unit,
    onPlus: () -> Unit,
    closeDialog: MutableState<Boolean>,
    onCloseRequested: () -> Unit,
    onCloseCancelled: () -> Unit,
    onClose: () -> Unit,
    onBack: () -> Unit,
    step: Pair<Int, Int>,
    isNextEnabled: Boolean,
    onNext: () -> Unit,
) {
    // The outer column splits the height between the weighted content and the bottom navigation.
    Column(modifier = Modifier.fillMaxSize()) {
        // System back calls the same onBack that the bottom navigation's back button receives.
        BackHandler { onBack() }
        // weight(1f) gives the content all the height left over, which keeps the bottom navigation
        // at the bottom.
        Column(modifier = Modifier.padding(horizontal = contentPadding).weight(1f)) {
            Spacer(modifier = Modifier.height(midPadding))
            // The dialog is shown only while the flag is true; CounterPage never changes the flag,
            // so its callers must.
            if (closeDialog.value) CloseDialog(onCancel = onCloseCancelled, onClose = onClose)
            // The close button does not close the page; it calls onCloseRequested, and only the
            // dialog's onClose closes.
            CloseButton(modifier = Modifier.fillMaxWidth(), onClose = onCloseRequested)
            Spacer(modifier = Modifier.height(navigationBottomSpacerHeight))
            Text(text = title, style = styleHeadline2())
            Spacer(modifier = Modifier.height(bigPadding))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // SpaceBetween puts minus at the start and plus at the end, with the value between
                // them.
                SeatsButton(isEnabled = isMinusEnabled, onClick = onMinus, content = minusIcon)
                // A null value, for example before the first LiveData emission, shows as an empty
                // string.
                Text(text = value?.toString().orEmpty(), style = styleMediumRegular())
                SeatsButton(isEnabled = isPlusEnabled, onClick = onPlus, content = plusIcon)
            }
        }
        // step.first is the current step and step.second the last; Pair(3, 7) gives step 3 of
        // maxStep 7.
        WizardBottomNavigation(
            step = step.first,
            maxStep = step.second,
            onBackPressed = onBack,
            isNextEnabled = isNextEnabled,
            onNext = onNext,
        )
    }
}
