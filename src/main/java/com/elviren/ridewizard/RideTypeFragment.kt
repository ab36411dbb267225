/*
 * Shows the ride type step of the wizard as Compose content inside a fragment. The base fragment
 * inflates a shared layout, and its root is cast to a ComposeView. That view draws a scrolling
 * column with a close button guarded by a confirmation dialog, a title, and two selectable cards
 * for a single or a recurring ride, followed by the wizard's bottom navigation. Screen state flows
 * in from RideTypeViewModel's LiveData through observeAsState. Every click, back press and dialog
 * choice flows out as a call to that view model.
 */
package com.elviren.ridewizard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.elviren.baseui.views.compose.defaultShape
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.elviren.basedomain.usecase.ridewizard.RideType
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.views.compose.CloseButton
import com.elviren.baseui.views.compose.GroupedItem
import com.elviren.baseui.views.compose.GroupedItemStyle
import com.elviren.baseui.views.compose.styleHeadline2
import com.elviren.baseui.views.compose.styleOverline
import com.elviren.baseui.views.compose.styleTabBody1
import com.elviren.ridewizard.databinding.ComposeLayoutBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Gives both ride type cards the same 80 dp height and a white background drawn in the shared
 * default shape.
 */
@Composable
private fun Modifier.defaultModifier(): Modifier = this
    .height(80.dp)
    .background(Color.White, shape = defaultShape)

/**
 * The layout passed here must have a ComposeView root, or the cast in onCreateView throws a
 * ClassCastException.
 */
class RideTypeFragment : BaseFragment<ComposeLayoutBinding>(com.elviren.base_ui.R.layout.compose_layout) {

    private val viewModel by viewModel<RideTypeViewModel>()

    override fun bindView(): (View) -> ComposeLayoutBinding = ComposeLayoutBinding::bind

    // Left empty because the LiveData are observed inside the composition through observeAsState
    // instead.
    override fun subscribeObservers() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = super.onCreateView(inflater, container, savedInstanceState) as ComposeView
        // Disposes the composition when the view tree's lifecycle is destroyed, which ties it to
        // the fragment's view rather than to the window.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        composeView.setContent {

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // System back goes to the same onBack as the back button of the bottom navigation.
                BackHandler { viewModel.onBack() }

                // Weight 1 lets this scrolling part fill only the height left over, so the bottom
                // navigation below it stays on screen.
                Column(
                    modifier = Modifier
                        .padding(horizontal = contentPadding)
                        .verticalScroll(rememberScrollState())
                        .weight(weight = 1f)
                ) {

                    Spacer(modifier = Modifier.height(midPadding))

                    // Closing the wizard has to be confirmed in a dialog first
                    var closeDialog by remember { mutableStateOf(false) }

                    // Both buttons hide the dialog, and only onClose also ends the wizard, after
                    // the flag is cleared.
                    if (closeDialog) {
                        CloseDialog(
                            onCancel = {
                                closeDialog = false
                            },
                            onClose = {
                                closeDialog = false
                                viewModel.onClose()
                            }
                        )
                    }

                    CloseButton(modifier = Modifier.fillMaxWidth()) {
                        closeDialog = true
                    }

                    Spacer(modifier = Modifier.height(navigationBottomSpacerHeight))

                    Text(
                        text = stringResource(com.elviren.base_ui.R.string.ride_type_screen_title),
                        style = styleHeadline2()
                    )

                    Spacer(modifier = Modifier.height(bigPadding))

                    // Without an initial value rideType starts null, so no card shows as selected
                    // until the view model emits.
                    val rideType by viewModel.rideType.observeAsState()
                    // Starts empty, so neither card counts as available until the view model's
                    // first list arrives.
                    val availableRideTypes by viewModel.availableRideTypes.observeAsState(emptyList())

                    // The enabled state comes from whether Single is in the available list, and
                    // the selected style from whether the current ride type is RideType.Single, so
                    // two different types describe the same choice.
                    GroupedItem(
                        modifier = Modifier
                            .defaultModifier()
                            .isEnabled(availableRideTypes.contains(RideTypeSelected.Single)),
                        style = if (rideType is RideType.Single) {
                            GroupedItemStyle.Selected
                        } else {
                            GroupedItemStyle.Default
                        },
                        leftIcon = {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_ride_single),
                                contentDescription = null
                            )
                        },
                        center = {
                            Text(
                                text = stringResource(R.string.ride_type_title_single),
                                style = styleOverline()
                            )
                            Text(
                                text = stringResource(R.string.ride_type_description_single),
                                style = styleTabBody1()
                            )
                        }
                    ) {
                        // A click reports the RideTypeSelected marker, not a RideType, to the view
                        // model.
                        viewModel.onTypeSelected(RideTypeSelected.Single)
                    }

                    Spacer(modifier = Modifier.height(contentPadding))

                    GroupedItem(
                        modifier = Modifier
                            .defaultModifier()
                            .isEnabled(availableRideTypes.contains(RideTypeSelected.Recurrence)),
                        style = if (rideType is RideType.Recurrence) {
                            GroupedItemStyle.Selected
                        } else {
                            GroupedItemStyle.Default
                        },
                        leftIcon = {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_ride_recurrence),
                                contentDescription = null
                            )
                        },
                        center = {
                            Text(
                                text = stringResource(R.string.ride_type_title_recurrence),
                                style = styleOverline()
                            )
                            Text(
                                text = stringResource(R.string.ride_type_description_recurrence),
                                style = styleTabBody1()
                            )
                        }
                    ) {
                        viewModel.onTypeSelected(RideTypeSelected.Recurrence)
                    }
                }

                // Next starts disabled until the view model's first value arrives.
                val isButtonEnabled by viewModel.isButtonEnabledState.observeAsState(false)
                // The pair is passed as first to step and second to maxStep.
                val bottomNavState = viewModel.bottomNavState

                WizardBottomNavigation(
                    step = bottomNavState.first,
                    maxStep = bottomNavState.second,
                    onBackPressed = viewModel::onBack,
                    isNextEnabled = isButtonEnabled,
                    onNext = viewModel::onNext
                )
            }
        }
        return composeView
    }

}
