/*
 * Shows the ride wizard step where the user picks an end point, drawn with Compose inside the
 * fragment's ComposeView. The fragment only renders and forwards events. It observes the view
 * model's endPoint, fieldError, quickAccess and isButtonEnabledState LiveData, and passes back
 * presses, closing, field taps, quick access picks and next to view model methods. A scrollable
 * column holds the close button, the title, the end point field and an optional quick access list,
 * and the bottom navigation sits below it, outside the scroll. onViewCreated hides the host's
 * bottom bar and toolbar before the base class setup runs.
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
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.usecase.ridesearch.toFullAddress
import com.elviren.basedomain.usecase.ridewizard.QuickAccess
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.compose.BaseAddressView
import com.elviren.baseui.views.compose.CloseButton
import com.elviren.baseui.views.compose.OutlineListWithDivider
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.styleHeadline2
import com.elviren.ridewizard.databinding.ComposeLayoutBinding
import org.koin.core.component.inject

/**
 * Inflates compose_layout from base_ui through BaseFragment and fills its root ComposeView with
 * the wizard UI instead of using classic views.
 */
class EndPointFragment :
        BaseFragment<ComposeLayoutBinding>(R.layout.compose_layout) {

    /**
     * Resolved lazily through Koin, so the view model is first created when the composition or a
     * callback first reads it.
     */
    private val viewModel: EndPointViewModel by inject()

    /**
     * Gives the base class the generated bind function it uses to build the binding from the
     * inflated root.
     */
    override fun bindView(): (View) -> ComposeLayoutBinding = ComposeLayoutBinding::bind

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The cast only works if the root of compose_layout is a ComposeView; any other root
        // throws ClassCastException when the view is created.
        val view = super.onCreateView(inflater, container, savedInstanceState) as ComposeView
        // Ties disposal of the composition to the view tree's lifecycle, so it is torn down with
        // the fragment's view and not kept while the fragment sits on the back stack.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.apply {
            setContent {
                Column(
                        modifier = Modifier
                                .fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                ) {
                    // While this UI is composed, system back goes to viewModel.onBack, the same
                    // handler the bottom navigation's back button uses.
                    BackHandler {
                        viewModel.onBack()
                    }
                    // weight(1f) gives this scrolling column all the height left over, which keeps
                    // WizardBottomNavigation pinned below it.
                    Column(
                            modifier = Modifier
                                    .padding(horizontal = contentPadding)
                                    .verticalScroll(rememberScrollState())
                                    .weight(1f)
                    ) {
                        Spacer(modifier = Modifier.height(midPadding))

                        // Uses remember rather than a saveable state, so an open close dialog is
                        // reset to hidden when the composition is recreated, for example after a
                        // configuration change.
                        var closeDialog by remember { mutableStateOf(false) }

                        if (closeDialog) {
                            // Both callbacks clear the flag first; only onClose then asks the view
                            // model to close the wizard.
                            CloseDialog(
                                    onCancel = { closeDialog = false },
                                    onClose = {
                                        closeDialog = false
                                        viewModel.onClose()
                                    }
                            )
                        }

                        // The close button only opens the confirmation dialog; nothing reaches the
                        // view model until the user confirms.
                        CloseButton(
                                modifier = Modifier.fillMaxWidth(),
                                onClose = { closeDialog = true }
                        )
                        Spacer(modifier = Modifier.height(navigationBottomSpacerHeight))
                        Text(
                                text = stringResource(id = R.string.endpoint_screen_title),
                                style = styleHeadline2()
                        )
                        Spacer(Modifier.height(bigPadding))
                        // Stays null until the LiveData emits, and that null is passed to both
                        // EndPointView and onEndFieldClicked.
                        val endPoint by viewModel.endPoint.observeAsState(null)
                        // Has no initial value, so before any emission it is null and falls
                        // through to FieldError.NoError below.
                        val fieldError by viewModel.fieldError.observeAsState()
                        EndPointView(
                                location = endPoint,
                                fieldError = when (fieldError) {
                                    // Both start and end failures show the same too close message;
                                    // any other failure, or null, shows no error.
                                    Failure.RideWizardFailure.StartIdenticalToEnd -> FieldError.Error(
                                            stringResource(id = R.string.wizard_start_end_too_close_error_lbl)
                                    )
                                    Failure.RideWizardFailure.StartTooCloseToEnd -> FieldError.Error(
                                            stringResource(id = R.string.wizard_start_end_too_close_error_lbl)
                                    )
                                    else -> FieldError.NoError
                                },
                                onClick = {
                                    viewModel.onEndFieldClicked(endPoint)
                                }
                        )
                        // If the value is null or an empty list, the whole section is skipped,
                        // header and spacers included.
                        val quickAccess by viewModel.quickAccess.observeAsState()
                        quickAccess?.let {
                            if (it.isNotEmpty()) {
                                Spacer(Modifier.height(bigPadding))
                                // uppercase() with no argument converts independently of the
                                // device locale, so the header is uppercased the same way
                                // everywhere.
                                Text(
                                        text = stringResource(id = R.string.wizard_quick_access_header_txt).uppercase(),
                                        color = colorResource(id = R.color.grey60)
                                )
                                Spacer(Modifier.height(smallPadding))
                                val waypoints = it
                                // Each item is drawn according to its QuickAccess type: Home and
                                // Work get an address row with their own title and icon, and any
                                // other subtype draws nothing in its slot.
                                OutlineListWithDivider(
                                        modifier = Modifier.fillMaxWidth(),
                                        items = waypoints
                                ) { quickAccess ->
                                    when (quickAccess) {
                                        is QuickAccess.Home -> BaseAddressView(
                                                modifier = Modifier.clickableWithoutTheme {
                                                    // The tapped item itself is passed back, so the view
                                                    // model gets the saved address straight from it.
                                                    viewModel.onQuickAccessSelected(
                                                            quickAccess
                                                    )
                                                },
                                                title = stringResource(id = R.string.home2),
                                                subtitle = quickAccess.address.toFullAddress(),
                                                leadingIcon = {
                                                    Icon(
                                                            painter = painterResource(id = R.drawable.ic_home),
                                                            contentDescription = null
                                                    )
                                                }
                                        )
                                        is QuickAccess.Work -> BaseAddressView(
                                                modifier = Modifier.clickableWithoutTheme {
                                                    // Same as the Home row, but with the Work item.
                                                    viewModel.onQuickAccessSelected(
                                                            quickAccess
                                                    )
                                                },
                                                title = stringResource(id = R.string.work2),
                                                subtitle = quickAccess.address.toFullAddress(),
                                                leadingIcon = {
                                                    Icon(
                                                            painter = painterResource(id = R.drawable.ic_work),
                                                            contentDescription = null
                                                    )
                                                }
                                        )
                                        else -> {
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Bottom navigation stays outside the scrollable content
                    val isButtonEnabled by viewModel.isButtonEnabledState.observeAsState(false)
                    // The first value of the bottomNavState pair is the current step and the
                    // second is the step count; next stays disabled until isButtonEnabledState
                    // emits true, because its initial value is false.
                    WizardBottomNavigation(
                            step = viewModel.bottomNavState.first,
                            maxStep = viewModel.bottomNavState.second,
                            onBackPressed = viewModel::onBack,
                            isNextEnabled = isButtonEnabled,
                            onNext = viewModel::onNext
                    )
                }
            }
        }
        // The same ComposeView the base class inflated is returned, now holding the content.
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, so returning to this screen hides the host's bottom bar and
        // toolbar again.
        uiController().hideBottomBar()
        uiController().hideToolbar()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Left empty because all LiveData is observed inside the composition through observeAsState.
     */
    override fun subscribeObservers() {}
}
