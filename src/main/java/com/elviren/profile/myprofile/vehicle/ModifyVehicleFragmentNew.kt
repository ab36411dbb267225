/*
 * Lets the user edit an existing vehicle. The screen is built with Compose inside the fragment's
 * ComposeView. VehicleView draws its fields from ModifyVehicleNewViewModel LiveData and passes
 * each edit, photo choice and tap back to that view model. When the composition starts, it asks
 * the view model to load the vehicle named by the navigation argument. The loading state drives
 * the host's circular indicator and error message, and the toolbar's delete item leads to one of
 * two confirmation dialogs, chosen by the view model's delete state.
 */
package com.elviren.profile.myprofile.vehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.MenuProvider
import androidx.navigation.fragment.navArgs
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.model.EngineType
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.ComposeButton
import com.elviren.baseui.views.compose.StyledTwoButtonDialog
import com.elviren.imagepicker.ImagePicker
import com.elviren.profile.R
import com.elviren.profile.databinding.ComposeLayoutBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Is both the hosting fragment and the toolbar menu provider, so the delete action comes back to
 * the same view model that backs the form.
 */
class ModifyVehicleFragmentNew :
    BaseFragment<ComposeLayoutBinding>(R.layout.compose_layout), MenuProvider {

    private val viewModel by viewModel<ModifyVehicleNewViewModel>()
    private val imagePicker: ImagePicker by inject()
    /**
     * Supplies vehicleId, the only input the screen needs to find which vehicle to load.
     */
    private val navArgs: ModifyVehicleFragmentNewArgs by navArgs()

    override fun bindView(): (View) -> ComposeLayoutBinding = ComposeLayoutBinding::bind

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every fragment creation, before the screen can call takePhoto or pickFromGallery
        // on the same picker.
        imagePicker.init(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast depends on the inflated compose_layout having a ComposeView as its root; any
        // other root type would throw ClassCastException here.
        return (super.onCreateView(inflater, container, savedInstanceState) as ComposeView).apply {
            // Ties the composition to the view's lifecycle rather than the fragment's, so it is
            // disposed when the view is destroyed, for example when the fragment goes onto the
            // back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Keyed on Unit, so it runs once each time this composition is created. A
                // recreated view starts a new composition and calls onCreated again.
                LaunchedEffect(Unit) {
                    viewModel.onCreated(vehicleId = navArgs.vehicleId)
                }

                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The initial values given to observeAsState are shown until the LiveData
                    // first emits; for example, the seat counter reads 3 before the view model
                    // publishes its own value. orEmpty turns a null emitted plate or model into an
                    // empty string.
                    VehicleView(
                        imageUrl = viewModel.picture.observeAsState("").value,
                        isNumPlateError = viewModel.numPlateValidation.observeAsState(false).value,
                        numPlate = viewModel.numberPlate.observeAsState("").value.orEmpty(),
                        isMakeModelEmpty = viewModel.makeModelValidation.observeAsState(false).value,
                        makeModel = viewModel.model.observeAsState("").value.orEmpty(),
                        engineType = viewModel.engineType.observeAsState(EngineType.NoInput).value,
                        freeSeats = viewModel.freeSeats.observeAsState(3).value,
                        isStandardVehicle = viewModel.standardVehicle.observeAsState(false).value,
                        onPlus = viewModel::onPlus,
                        onMinus = viewModel::onMinus,
                        allEngineTypes = viewModel.allEngineTypes,
                        onModelChanged = { viewModel.onModelChanged(it) },
                        onNumberPlateChanged = { viewModel.onNumberPlateChanged(it) },
                        onEngineTypeSelected = { viewModel.onEngineTypeSelected(it) },
                        onTakePhoto = {
                            imagePicker.takePhoto(this@ModifyVehicleFragmentNew, 1f, 1f) {
                                // Only a successful Right result reaches the view model; a Left
                                // result is dropped without any message, so the current picture
                                // stays unchanged.
                                if (it is Either.Right) {
                                    viewModel.onPictureSelected(it.b.toString())
                                }
                            }
                        },
                        onPickFromGallery = {
                            imagePicker.pickFromGallery(this@ModifyVehicleFragmentNew, 1f, 1f) {
                                if (it is Either.Right) {
                                    viewModel.onPictureSelected(it.b.toString())
                                }
                            }
                        },
                        onStandardVehicleSelected = { viewModel.onStandardVehicleChecked(it) }
                    )

                    // Keying the effect on the Resource itself means each newly emitted state
                    // shows or hides the indicator once. Recompositions that see the same value do
                    // not repeat the error message.
                    viewModel.loadingState.observeAsState().value?.let {
                        LaunchedEffect(it) {
                        when (it) {
                            is Resource.Loading -> {
                                it.data
                                uiController().showCircularIndicator()
                            }

                            is Resource.Success -> {
                                it.data
                                uiController().hideCircularIndicator()
                            }

                            is Resource.Error -> {
                                it.failure
                                uiController().hideCircularIndicator()
                                uiController().showMessage(Message.ErrorGeneral)
                            }
                        }
                        }
                    }

                    // A null value means no dialog is shown. Both dialog variants share the same
                    // confirm and close callbacks and differ only in their title text.
                    when (viewModel.onDeleteVehicle.observeAsState().value) {
                        null -> Unit

                        DeleteDialogType.LastVehicle -> {
                            StyledTwoButtonDialog(
                                title = stringResource(R.string.delete_vehicle_last_vehicle_dialog_title),
                                primaryButtonText = stringResource(R.string.confirm2),
                                onDismiss = { viewModel.onCloseDeleteVehicleDialog() },
                                primaryButtonOnClick = {
                                    viewModel.onDeleteVehicleConfirm()
                                },
                                secondaryButtonText = stringResource(R.string.cancel),
                                secondaryButtonOnClick = {
                                    viewModel.onCloseDeleteVehicleDialog()
                                },
                                content = {}
                            )
                        }

                        DeleteDialogType.Normal -> {
                            StyledTwoButtonDialog(
                                title = stringResource(R.string.delete_vehicle),
                                primaryButtonText = stringResource(R.string.confirm2),
                                onDismiss = { viewModel.onCloseDeleteVehicleDialog() },
                                primaryButtonOnClick = {
                                    viewModel.onDeleteVehicleConfirm()
                                },
                                secondaryButtonText = stringResource(R.string.cancel),
                                secondaryButtonOnClick = {
                                    viewModel.onCloseDeleteVehicleDialog()
                                },
                                content = {}
                            )
                        }

                        else -> Unit
                    }
                    // Fills any leftover height so the submit button sits below the form fields.
                    Spacer(Modifier.weight(1f))
                    // Stays disabled until buttonStatus emits true, because the fallback value is
                    // false.
                    ComposeButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 24.dp),
                        buttonText = stringResource(R.string.submit),
                        isEnabled = viewModel.buttonStatus.observeAsState(false).value,
                        onClick = { viewModel.onSubmit() }
                    )
                }
            }
        }
    }

    override val title: String
        get() = getString(R.string.edit_vehicle)

    /**
     * Called by the activity for the menu provider registered in onViewCreated.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_delete_vehicle, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning true consumes the delete click. Any other item returns false so other menu
        // providers or the activity can handle it.
        if (menuItem.itemId == R.id.delete_vehicle) {
            viewModel.onDeleteVehicleRequest()
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        uiController().showToolbar(showLogo = false)
        // Registering against viewLifecycleOwner removes the provider when the view is destroyed,
        // so a recreated view does not add a second delete item.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Left empty because every observation happens inside the composition through observeAsState.
     */
    override fun subscribeObservers() {}
}
