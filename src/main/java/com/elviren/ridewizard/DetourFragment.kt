/*
 * Hosts the maximum detour counter page. super.onCreateView inflates compose_layout, whose root is
 * cast to ComposeView and filled with the shared CounterPage. The view model's LiveData drives the
 * value and the enabled states through observeAsState. Each user action is a callable object built
 * from the view model, the fragment or the close-dialog state.
 */
package com.elviren.ridewizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.base.BaseFragment
import com.elviren.ridewizard.databinding.ComposeLayoutBinding

/**
 * Wizard page setting the maximum detour in minutes with minus and plus; the view model disables
 * minus at 5 and plus at 60.
 */
class DetourFragment : BaseFragment<ComposeLayoutBinding>(R.layout.compose_layout) {

    /**
     * The provider is built and invoked once, on first access, and its result is cast to
     * DetourViewModel.
     */
    internal val viewModel: DetourViewModel by lazy {
        DetourViewModelProvider(this, null, DetourFragmentProducer(this), null, null)() as DetourViewModel
    }

    /**
     * DetourBinder turns the inflated view into the binding.
     */
    override fun bindView(): (View) -> ComposeLayoutBinding = DetourBinder

    /** The composition reads the view model's LiveData through observeAsState. */
    override fun subscribeObservers() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = super.onCreateView(inflater, container, savedInstanceState) as ComposeView
        // The composition is disposed when the fragment's view lifecycle is destroyed, not when
        // the view detaches from the window.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // One MutableState is shared by the confirm, cancel and close actions, and CounterPage
            // reads it to show the dialog.
            val closeDialog = remember { mutableStateOf(false) }
            CounterPage(
                title = stringResource(R.string.maximum_detour),
                value = viewModel.detour.observeAsState().value,
                isMinusEnabled = viewModel.minusBtnState.observeAsState(false).value,
                isPlusEnabled = viewModel.plusBtnState.observeAsState(false).value,
                minusIcon = detourDecreaseIcon,
                plusIcon = detourIncreaseIcon,
                onMinus = DetourMinusAction(viewModel),
                onPlus = DetourPlusAction(viewModel),
                closeDialog = closeDialog,
                onCloseRequested = DetourCloseDialogConfirm(closeDialog),
                onCloseCancelled = DetourCloseDialogCancel(closeDialog),
                onClose = DetourCloseAction(this, closeDialog),
                onBack = DetourBackAction(this),
                step = viewModel.bottomNavState,
                isNextEnabled = viewModel.isButtonEnabledState.observeAsState(false).value,
                onNext = DetourNextAction(viewModel),
            )
        }
        return composeView
    }
}
