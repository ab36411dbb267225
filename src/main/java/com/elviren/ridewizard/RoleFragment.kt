/*
 * Shows the role page of the ride wizard as a Compose screen inside a fragment view. The
 * composition observes RoleViewModel's role, availableRoles and isButtonEnabledState LiveData.
 * From them it rebuilds three role items, a close button with a confirmation dialog, and the
 * bottom wizard navigation. Every user action, including system back, is forwarded to a view model
 * method, and the fragment keeps only the dialog's visibility as its own state.
 */
package com.elviren.ridewizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.basedomain.model.core.Role
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.views.compose.CloseButton
import com.elviren.baseui.views.compose.GroupedItem
import com.elviren.baseui.views.compose.GroupedItemStyle
import com.elviren.baseui.views.compose.defaultShape
import com.elviren.baseui.views.compose.styleHeadline2
import com.elviren.ridewizard.databinding.ComposeLayoutBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Gives each role item a fixed 80 dp height on a white background clipped to defaultShape.
 */
@Composable
internal fun defaultModifier(modifier: Modifier) = modifier
    .height(80.dp)
    .background(Color.White, defaultShape)

/**
 * Only changes opacity, full or half. The item stays clickable, so rejecting a disabled choice is
 * left to the method its click calls.
 */
fun Modifier.isEnabled(isEnabled: Boolean) = if (isEnabled) this.alpha(1f) else this.alpha(0.5f)

/**
 * Wizard page choosing the role of the ride: driver, passenger or either. Roles the wizard does
 * not offer (a pool vehicle allows only driver-or-passenger) are dimmed and ignored by the view
 * model.
 */
class RoleFragment : BaseFragment<ComposeLayoutBinding>(R.layout.compose_layout) {

    private val viewModel by viewModel<RoleViewModel>()

    override fun bindView(): (View) -> ComposeLayoutBinding = ComposeLayoutBinding::bind

    /** The composition reads the view model's LiveData through observeAsState. */
    override fun subscribeObservers() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflated compose_layout root must be a ComposeView, or this cast throws.
        val composeView = super.onCreateView(inflater, container, savedInstanceState) as ComposeView
        // Keeps the composition until the fragment's view lifecycle is destroyed, rather than
        // disposing it when the view is detached from its window.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            Column(modifier = Modifier.fillMaxSize()) {
                // Intercepts system back so it runs the same onBack as the bottom navigation's
                // back button.
                BackHandler { viewModel.onBack() }

                // weight(1f) gives the scrolling content whatever height is left over, which keeps
                // WizardBottomNavigation below it at the bottom of the screen.
                Column(
                    modifier = Modifier
                        .padding(horizontal = contentPadding)
                        .verticalScroll(rememberScrollState())
                        .weight(1f),
                ) {
                    Spacer(modifier = Modifier.height(midPadding))

                    // This uses plain remember, so an open dialog is not restored if the
                    // composition is recreated, for example on a configuration change.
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

                    Text(text = stringResource(R.string.what_role), style = styleHeadline2())

                    Spacer(modifier = Modifier.height(bigPadding))

                    // role has no initial value, so no item is drawn as selected until the first
                    // post. availableRoles starts empty, so all three items start dimmed.
                    val role by viewModel.role.observeAsState()
                    val availableRoles by viewModel.availableRoles.observeAsState(emptyList())
                    // The order of this list sets the on-screen order: driver, passenger, then
                    // driver-or-passenger.
                    listOf(
                        Triple(Role.Driver, ComposableSingletonsRoleFragmentKt.driverIcon, ComposableSingletonsRoleFragmentKt.driverLabel),
                        Triple(Role.Passenger, ComposableSingletonsRoleFragmentKt.passengerIcon, ComposableSingletonsRoleFragmentKt.passengerLabel),
                        Triple(Role.DriverOrPassenger, ComposableSingletonsRoleFragmentKt.driverOrPassengerIcon, ComposableSingletonsRoleFragmentKt.driverOrPassengerLabel),
                    ).forEach { (itemRole, icon, label) ->
                        GroupedItem(
                            modifier = defaultModifier(Modifier).isEnabled(availableRoles.contains(itemRole)),
                            style = if (role == itemRole) GroupedItemStyle.Selected else GroupedItemStyle.Default,
                            leftIcon = icon,
                            center = label,
                            onClick = { viewModel.onRoleSelected(itemRole) },
                        )
                        Spacer(modifier = Modifier.height(contentPadding))
                    }
                }

                // Defaults to false, so Next starts disabled until the view model posts a value.
                val isButtonEnabled by viewModel.isButtonEnabledState.observeAsState(false)
                // RoleViewModel.bottomNavState gives step 3 and maxStep 16.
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
        return composeView
    }
}
