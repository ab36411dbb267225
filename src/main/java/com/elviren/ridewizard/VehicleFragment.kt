/*
 * Shows the vehicle step of a ride wizard as Compose content inside a fragment, where the user
 * picks an own vehicle, a pool vehicle or a rental with model and number plate. Every value shown
 * comes from VehicleViewModel LiveData observed as Compose state, and every user action is
 * forwarded to a view-model method, so the fragment keeps no selection of its own. The view
 * model's side effect decides which of two confirmation dialogs is shown. A banner status decides
 * whether a banner appears that opens a bottom sheet with two external links; that sheet is built
 * in onViewCreated and dismissed in onDestroyView.
 */
package com.elviren.ridewizard

import androidx.compose.foundation.layout.PaddingValues
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elviren.base_ui.R
import com.elviren.basedomain.usecase.home.SixtBannerStatus
import com.elviren.basedomain.usecase.ridewizard.VehicleChoice
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.ui.UiController
import com.elviren.baseui.views.BottomSheetManager
import com.elviren.baseui.views.compose.CloseButton
import com.elviren.baseui.views.compose.OutlinedTextField
import com.elviren.baseui.views.compose.SixtShareDialogViews
import com.elviren.baseui.views.compose.StyledTwoButtonDialog
import com.elviren.baseui.views.compose.defaultShape
import com.elviren.baseui.views.compose.styleBigRegular
import com.elviren.baseui.views.compose.styleHeadline2
import com.elviren.baseui.views.compose.textFieldColors
import com.elviren.ridewizard.databinding.ComposeLayoutBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

private val rentVehicleInputFieldPadding = PaddingValues(midPadding, bigPadding)

/**
 * onCreateView casts the view inflated by BaseFragment to ComposeView, so compose_layout's root
 * must be a ComposeView or a ClassCastException is thrown.
 */
internal class VehicleFragment : BaseFragment<ComposeLayoutBinding>(R.layout.compose_layout) {
    // Koin creates this lazily on first access and scopes it to this fragment, so it outlives a
    // configuration change while the Compose tree is rebuilt.
    private val viewModel by viewModel<VehicleViewModel>()
    private val bottomSheetManager by inject<BottomSheetManager>()
    // The banner's bottom sheet; null before onViewCreated and after onDestroyView, which is why
    // the banner click uses a safe call.
    private var sixtSpecialDialog: BottomSheetDialog? = null

    override fun bindView() = ComposeLayoutBinding::bind

    override fun subscribeObservers() {
    }

    // The dialog is built with the activity as its context, so it is not torn down with the
    // fragment's view. Dismissing it here closes it with the view, and clearing the field lets the
    // next onViewCreated build a fresh one.
    override fun onDestroyView() {
        sixtSpecialDialog?.dismiss()
        sixtSpecialDialog = null
        super.onDestroyView()
    }

    // Requires the host activity to implement UiController, otherwise the cast throws. The bottom
    // sheet is created once for each view but only shown when the banner is tapped.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as UiController).hideToolbar()
        // Each option opens its link string with an ACTION_VIEW intent; startActivity throws
        // ActivityNotFoundException if no app can handle the link.
        sixtSpecialDialog = bottomSheetManager.createBottomSheetComposeView(requireActivity()) {
            SixtShareDialogViews(
                onFirstOptionSelected = {
                    startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.sixt_first_option_link)))
                    )
                },
                onSecondOptionSelected = {
                    startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.sixt_second_option_link)))
                    )
                }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The composition is disposed when the fragment's view-tree lifecycle is destroyed rather
        // than on detach, so the content survives temporary detaching and is released with the
        // view.
        val basedView = super.onCreateView(inflater, container, savedInstanceState) as ComposeView
        return basedView.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // The scrolling part takes the remaining height through weight(1f), which keeps
                // WizardBottomNavigation pinned at the bottom.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Keyed on Unit, this runs onShown once each time this composition is created,
                    // for example again when a new view is built after returning from the back
                    // stack.
                    LaunchedEffect(Unit) {
                        viewModel.onShown()
                    }
                    // While composed, the system back press goes to viewModel.onBack instead of
                    // the default pop, the same as the bottom navigation's back button.
                    BackHandler {
                        viewModel.onBack()
                    }
                    Column(
                        modifier = Modifier
                            .padding(horizontal = contentPadding)
                            .verticalScroll(rememberScrollState())
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Spacer(modifier = Modifier.height(midPadding))
                        // Held with remember rather than rememberSaveable, so an open
                        // close-confirmation is lost on a configuration change.
                        var closeDialog by remember { mutableStateOf(false) }
                        if (closeDialog) {
                            // Both buttons hide the dialog, and only onClose goes on to call
                            // viewModel.onClose after hiding it.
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
                        // The close button only opens the confirmation; nothing closes until the
                        // user confirms.
                        CloseButton(modifier = Modifier.fillMaxWidth()) { closeDialog = true }
                        Spacer(modifier = Modifier.height(navigationBottomSpacerHeight))
                        Text(
                            text = stringResource(id = R.string.vehicle_screen_title),
                            style = styleHeadline2()
                        )
                        Spacer(modifier = Modifier.height(bigPadding))
                        Column(
                            modifier = Modifier,
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Null until the LiveData emits; every `is` check below is then false,
                            // so no option appears selected.
                            val vehicleChoice by viewModel.vehicleChoice.observeAsState(initial = null)

                            val userVehicles by viewModel.userVehicles.observeAsState(initial = emptyList())

                            // Null until the first emission. A dialog stays composed for as long
                            // as the LiveData holds its effect, because the fragment never resets
                            // the value; dismissing only calls onDialogClosed.
                            val sideEffect by viewModel.vehicleScreenSideEffect.observeAsState()
                            when (sideEffect) {
                                // Dismissing and cancelling both call onDialogClosed; only the
                                // primary button calls onAcceptReturnTrip.
                                VehicleScreenSideEffect.ShowReturnTripDialog -> {
                                    StyledTwoButtonDialog(
                                        onDismiss = viewModel::onDialogClosed,
                                        title = stringResource(id = R.string.insert_return_trip),
                                        primaryButtonText = stringResource(id = R.string.insert_return_trip),
                                        primaryButtonOnClick = viewModel::onAcceptReturnTrip,
                                        secondaryButtonText = stringResource(id = R.string.cancel),
                                        secondaryButtonOnClick = viewModel::onDialogClosed,
                                    ) {}
                                }

                                // Same pattern for a role change: dismissing and cancelling call
                                // onDialogClosed, and the primary button calls onAcceptRoleChange.
                                VehicleScreenSideEffect.ShowRoleDialog -> {
                                    StyledTwoButtonDialog(
                                        onDismiss = viewModel::onDialogClosed,
                                        title = stringResource(R.string.request_pool_vehicle),
                                        primaryButtonText = stringResource(id = R.string.pool_vehicle_role_warning_dialog_primary_btn),
                                        primaryButtonOnClick = viewModel::onAcceptRoleChange,
                                        secondaryButtonText = stringResource(id = R.string.cancel),
                                        secondaryButtonOnClick = viewModel::onDialogClosed
                                    ) {}
                                }

                                else -> Unit
                            }

                            // Starts as an empty list, so every none() check below is true and all
                            // options are disabled until the view model emits.
                            val availableChoices by viewModel.availableSelection.observeAsState(listOf())

                            val isOwnVehicleSelected = vehicleChoice is VehicleChoice.Own

                            // True when Own is absent from availableChoices and passed as
                            // isDisabled; for example, [Pool, Rent] disables the own option.
                            val isOwnOptionVisible =
                                availableChoices.none { it == AvailableVehicleSelection.Own }
                            // selectedVehicle is set only for an Own choice and is null otherwise.
                            // Picking a vehicle, tapping the option itself and adding a vehicle
                            // are three separate view-model calls.
                            OwnVehicleChoiceView(
                                text = stringResource(id = R.string.own_vehicle),
                                allVehicles = userVehicles,
                                isSelected = isOwnVehicleSelected,
                                isDisabled = isOwnOptionVisible,
                                selectedVehicle = (vehicleChoice as? VehicleChoice.Own)?.vehicle,
                                onVehicleSelected = { vehicle ->
                                    viewModel.onOwnVehicleSelected(vehicle)
                                },
                                onOwnVehicleButtonSelected = viewModel::onOwnVehicleButtonSelected,
                                onAdd = {
                                    viewModel.onAddVehicle()
                                },
                            )

                            // Defaults to false, so the pool option is not composed at all until
                            // the flag is emitted as true. When shown, it is disabled if Pool is
                            // missing from availableChoices.
                            val isPoolCarEnabled by viewModel.isPoolCarOptionVisible
                                .observeAsState(false)
                            if (isPoolCarEnabled) {
                                Spacer(modifier = Modifier.height(contentPadding))

                                val isPoolOptionSelected = vehicleChoice is VehicleChoice.Pool
                                val isPoolOptionVisible =
                                    availableChoices.none { it == AvailableVehicleSelection.Pool }
                                BaseVehicleChoiceView(
                                    text = stringResource(id = R.string.request_pool_vehicle),
                                    isSelected = isPoolOptionSelected,
                                    isDisabled = isPoolOptionVisible,
                                    onClick = {
                                        viewModel.onCarpoolSelected()
                                    }
                                )
                            }

                            // Same scheme for the rental option: it is hidden until the flag is
                            // true and disabled when Rent is absent from availableChoices.
                            val isTemporaryCarEnabled by (viewModel.isTempCarOptionVisible
                                .observeAsState(false))
                            if (isTemporaryCarEnabled) {
                                Spacer(modifier = Modifier.height(contentPadding))

                                val isTmpCarOptionSelected = vehicleChoice is VehicleChoice.Rental
                                val isTmpCarOptionVisible =
                                    availableChoices.none { it == AvailableVehicleSelection.Rent }
                                BaseVehicleChoiceView(
                                    text = stringResource(id = R.string.rent_or_carsharing_vehicle),
                                    isSelected = isTmpCarOptionSelected,
                                    isDisabled = isTmpCarOptionVisible,
                                    onClick = {
                                        viewModel.onRentalVehicleSelected()
                                    },
                                )

                                // The model and number-plate fields are shown only while the
                                // rental choice is selected. Their text lives in view-model
                                // LiveData, not in this composition, so hiding them here discards
                                // nothing.
                                AnimatedVisibility(visible = isTmpCarOptionSelected) {
                                    Column(
                                        modifier = Modifier,
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        Spacer(modifier = Modifier.height(smallPadding))

                                        val model by viewModel.rentalModel.observeAsState(
                                            initial = ""
                                        )

                                        // Controlled field: each keystroke goes to
                                        // onRentalVehicleModelChanged, and the new text appears
                                        // only once rentalModel emits it back.
                                        OutlinedTextField(
                                            label = {},
                                            singleLine = true,
                                            textStyle = styleBigRegular(),
                                            value = model,
                                            onValueChange = {
                                                viewModel.onRentalVehicleModelChanged(it)
                                            },
                                            placeholder = {},
                                            modifier = Modifier
                                                .heightIn(min = vehicleItemHeight)
                                                .fillMaxWidth(),
                                            shape = defaultShape,
                                            colors = textFieldColors()
                                        )

                                        Spacer(modifier = Modifier.height(midPadding))

                                        val numberPlate by viewModel.rentalNumberPlate.observeAsState(
                                            initial = ""
                                        )

                                        // Same round trip for the number plate through
                                        // onRentalVehicleNumPlateChanged and rentalNumberPlate.
                                        OutlinedTextField(
                                            label = {},
                                            singleLine = true,
                                            textStyle = styleBigRegular(),
                                            value = numberPlate,
                                            onValueChange = {
                                                viewModel.onRentalVehicleNumPlateChanged(it)
                                            },
                                            placeholder = {},
                                            modifier = Modifier
                                                .heightIn(min = vehicleItemHeight)
                                                .fillMaxWidth(),
                                            shape = defaultShape,
                                            colors = textFieldColors()
                                        )
                                    }
                                }
                            }
                        }

                        // Pushes the banner towards the bottom of the scrolling column when the
                        // content above is short.
                        Spacer(modifier = Modifier.weight(1f))

                        // Typed as nullable, so the when below must list null as well as both
                        // statuses; null and Unavailable both render nothing.
                        val sixtBannerStatus: SixtBannerStatus? by viewModel.sixtBannerStatus.observeAsState()
                        when (sixtBannerStatus) {
                            SixtBannerStatus.Available -> {
                                Spacer(modifier = Modifier.height(bigPadding))

                                SixtBanner {
                                    // Safe call: when the dialog is null, the tap does nothing.
                                    sixtSpecialDialog?.show()
                                }
                                Spacer(modifier = Modifier.height(midPadding))
                            }

                            SixtBannerStatus.Unavailable -> {}
                            null -> {}
                        }
                    }

                    // Defaults to false, so Next stays disabled until the view model emits.
                    val isButtonEnabled by viewModel.isButtonEnabledState.observeAsState(false)
                    // The pair is destructured positionally: the first component is passed as step
                    // and the second as maxStep.
                    val (prev, next) = viewModel.bottomNavState
                    // The bottom back button and the system back press both call onBack.
                    WizardBottomNavigation(
                        step = prev,
                        maxStep = next,
                        isNextEnabled = isButtonEnabled,
                        onNext = viewModel::onNext,
                        onBackPressed = viewModel::onBack
                    )
                }
            }
        }
    }
}
