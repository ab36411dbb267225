/*
 * Builds the starting-point step of the ride wizard as Compose UI inside a fragment's view. The
 * fragment inflates its base layout, casts the root to a ComposeView and sets content that reads
 * the view model's LiveData (start point, meeting-point comment, quick-access entries, next-button
 * state) through observeAsState, so each emission recomposes the screen. User actions go straight
 * to view model methods. Only the open/closed flags of the close-confirmation and meeting-point
 * dialogs live in local remembered state. System back, the close button and the bottom
 * navigation's back all open the same confirmation dialog, and only its confirm path calls
 * viewModel.onClose.
 */
package com.elviren.ridewizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.elviren.base_ui.R
import com.elviren.basedomain.usecase.ridesearch.toFullAddress
import com.elviren.basedomain.usecase.ridewizard.QuickAccess
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.compose.BaseAddressView
import com.elviren.baseui.views.compose.CloseButton
import com.elviren.baseui.views.compose.OutlineListWithDivider
import com.elviren.baseui.views.compose.StyledChipDeselected
import com.elviren.baseui.views.compose.StyledChipNeutral
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.styleHeadline2
import com.elviren.ridewizard.databinding.ComposeLayoutBinding
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StartingPointFragment : BaseFragment<ComposeLayoutBinding>(R.layout.compose_layout), KoinComponent {

    /**
     * Koin's inject() is a lazy delegate, so the view model is resolved on first access, which
     * happens inside composition callbacks.
     */
    private val viewModel: StartingPointViewModel by inject()

    /**
     * Hands the base class the generated bind function for the compose_layout binding.
     */
    override fun bindView(): (
        (android.view.View) -> ComposeLayoutBinding
    ) {
        return ComposeLayoutBinding::bind
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast only succeeds if the view the base class inflates has a ComposeView at its
        // root; any other root throws ClassCastException here.
        val composeView = super.onCreateView(inflater, container, savedInstanceState) as ComposeView
        // The composition is disposed when the view tree's lifecycle owner is destroyed, which
        // also ends the observeAsState subscriptions below together with the fragment's view.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Plain remember, not rememberSaveable, so an open confirmation dialog is not
                // restored after the activity is recreated.
                val (closeDialog, setCloseDialog) = remember { mutableStateOf(false) }
                if (closeDialog) {
                    // Both buttons hide the dialog, but only confirming also forwards the close to
                    // the view model.
                    CloseDialog(onCancel = { setCloseDialog(false) }, onClose = { setCloseDialog(false); viewModel.onClose() })
                }
                // Intercepts system back so it asks for confirmation instead of leaving the screen
                // directly.
                BackHandler(onBack = { setCloseDialog(true) })
                // weight(1f) lets this scrolling column fill the height that is left over, so
                // WizardBottomNavigation stays pinned below it and long content scrolls above it.
                Column(
                    modifier = Modifier
                        .padding(horizontal = contentPadding)
                        .verticalScroll(rememberScrollState())
                        .weight(1f)
                ) {
                    Spacer(modifier = Modifier.height(midPadding))
                    CloseButton(modifier = Modifier.fillMaxWidth(), onClose = { setCloseDialog(true) })
                    Spacer(modifier = Modifier.height(navigationBottomSpacerHeight))

                    Text(
                        text = stringResource(R.string.startpoint_screen_title),
                        style = styleHeadline2()
                    )
                    Spacer(modifier = Modifier.height(bigPadding))

                    // Starts as null until the LiveData emits, and while it is null the
                    // meeting-point chip is hidden.
                    val startPoint by viewModel.startPoint.observeAsState(null)
                    // The click hands over the current value, which can still be null when no
                    // start point has been chosen.
                    StartPointView(
                        location = startPoint,
                        onClick = { viewModel.onStartFieldClicked(startPoint) }
                    )
                    // Starts as an empty string, so the hint chip is shown until a comment
                    // arrives.
                    val meetingPoint by viewModel.comment.observeAsState("")
                    val (isDialogShowing, setDialogShowing) = remember { mutableStateOf(false) }
                    // The meeting-point chip only exists once a start point is set, and it slides
                    // in or out vertically as startPoint toggles between null and non-null.
                    AnimatedVisibility(visible = startPoint != null,
                        enter = expandVertically(),
                        exit = shrinkVertically()
                    ) {
                        // An empty comment shows the hint chip. Any text shows a neutral chip with
                        // that text and a delete icon. Tapping either chip opens the same dialog.
                        if (meetingPoint.isEmpty()) {
                            StyledChipDeselected(
                                modifier = Modifier.padding(top = midPadding),
                                text = stringResource(id = R.string.meeting_point_wizard_hint_txt),
                                onClick = { setDialogShowing(true) }
                            )
                        } else {
                            // The delete icon has its own click handler, so tapping it calls
                            // onDeleteMeetingPoint instead of opening the dialog.
                            StyledChipNeutral(
                                modifier = Modifier.padding(top = midPadding),
                                leftIcon = {
                                    Image(
                                        painter = painterResource(id = R.drawable.icon_x_small),
                                        contentDescription = stringResource(id = R.string.delete),
                                        modifier = Modifier
                                            .padding(top = 3.dp)
                                            .clickableWithoutTheme(onClick = { viewModel.onDeleteMeetingPoint() })
                                    )
                                },
                                text = meetingPoint,
                                onClick = { setDialogShowing(true) }
                            )
                        }
                    }
                    // The dialog sits outside AnimatedVisibility, so it is composed whenever the
                    // flag is set, whether or not the chip is visible.
                    if (isDialogShowing) {
                        Dialog(onDismissRequest = {
                            setDialogShowing(false)
                        }) {
                            // Opens with the current comment as its text. Submitting closes the
                            // dialog before the new text is forwarded, while closing drops it
                            // without touching the view model.
                            MeetingPointDialogView(
                                text = meetingPoint,
                                onSubmit = { setDialogShowing(false); viewModel.onSubmitMeetingPoint(it) },
                                onClose = { setDialogShowing(false) }
                            )
                        }
                    }

                    // Has no initial value, so it is null until the first emission. Null or an
                    // empty list renders neither the header nor the list.
                    val quickAccessEntries by viewModel.quickAccess.observeAsState()
                    quickAccessEntries?.let { entries ->
                        if (entries.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(bigPadding))
                            // Locale.ROOT keeps the uppercasing independent of the device
                            // language, for example so a Turkish locale does not map "i" to a
                            // dotted capital İ.
                            Text(
                                text = stringResource(R.string.wizard_quick_access_header_txt).uppercase(
                                    Locale.ROOT
                                ),
                                color = colorResource(id = R.color.grey60)
                            )
                            Spacer(modifier = Modifier.height(smallPadding))
                            // Each entry is drawn by the lambda below. Home and Work become
                            // tappable address rows, and any other QuickAccess subtype hits the
                            // empty else branch and draws nothing.
                            OutlineListWithDivider(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                items = entries
                            ) { quickAccess ->
                                when (quickAccess) {
                                    is QuickAccess.Home -> {
                                        // Tapping the row passes the whole Home entry to
                                        // onQuickAccessSelected. The subtitle is built from its
                                        // address with toFullAddress.
                                        BaseAddressView(
                                            modifier = Modifier.clickableWithoutTheme(onClick = { viewModel.onQuickAccessSelected(quickAccess) }),
                                            title = stringResource(R.string.home2),
                                            subtitle = quickAccess.address.toFullAddress(),
                                            leadingIcon = {
                                                Image(
                                                    painter = painterResource(id = R.drawable.icon_home),
                                                    contentDescription = null
                                                )
                                            }
                                        )
                                    }
                                    is QuickAccess.Work -> {
                                        // Same row as Home, differing only in title, icon and the
                                        // Work entry passed on click.
                                        BaseAddressView(
                                            modifier = Modifier.clickableWithoutTheme(onClick = { viewModel.onQuickAccessSelected(quickAccess) }),
                                            title = stringResource(R.string.work2),
                                            subtitle = quickAccess.address.toFullAddress(),
                                            leadingIcon = {
                                                Image(
                                                    painter = painterResource(id = R.drawable.icon_work),
                                                    contentDescription = null
                                                )
                                            }
                                        )
                                    }
                                    else -> {}
                                }
                            }
                        }
                    }
                }
                // observe & pin the button state enabled/disabled at wizard-fragment-ui level
                val isButtonEnabled by viewModel.isButtonEnabledState.observeAsState(false)
                // step and maxStep come from the first and second members of bottomNavState. Back
                // opens the same confirmation dialog as system back, and Next stays disabled until
                // isButtonEnabledState emits true.
                WizardBottomNavigation(
                    step = viewModel.bottomNavState.first,
                    maxStep = viewModel.bottomNavState.second,
                    onBackPressed = { setCloseDialog(true) },
                    isNextEnabled = isButtonEnabled,
                    onNext = { viewModel.onNext() }
                )
            }
        }
        // Returns the same ComposeView that super.onCreateView created, now with content set.
        return composeView
    }

    /**
     * Left empty because all observation happens through observeAsState inside the composition.
     */
    override fun subscribeObservers() {

    }

    /**
     * Hides the app's bottom bar and toolbar before the base class continues with onViewCreated,
     * so this wizard step has the full screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        uiController().hideBottomBar()
        uiController().hideToolbar()
        super.onViewCreated(view, savedInstanceState)
    }
}

/**
 * Top-level dp values shared by the layout above for spacing and horizontal padding.
 */
val navigationBottomSpacerHeight = 5.dp
val contentPadding = 16.dp
val midPadding = 12.dp
val bigPadding = 24.dp
val smallPadding = 8.dp
