/*
 * Hosts a Compose form inside the ComposeView that the base fragment inflates. Each field is read
 * from AddVehicleNewViewModel LiveData, and every edit, photo choice and the submit tap goes back
 * to it. The image picker is set up in onCreate, ahead of any photo tap, and its successful
 * results reach the view model as URI strings. Completion arrives only through loadingState:
 * loading shows the spinner, success hides it and pops back, and an error hides it and shows a
 * general message while keeping the form.
 */
package com.elviren.profile.myprofile.vehicle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.model.EngineType
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.ComposeButton
import com.elviren.imagepicker.ImagePicker
import com.elviren.profile.R
import com.elviren.profile.databinding.ComposeLayoutBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Adds a vehicle: the same form as the edit screen, fed by AddVehicleNewViewModel; once the
 * backend has stored the vehicle the screen goes back to where it was opened from.
 */
class AddVehicleFragmentNew : BaseFragment<ComposeLayoutBinding>(R.layout.compose_layout) {

    /**
     * Both are resolved lazily on first access. Koin scopes the view model to this fragment, and
     * the picker comes from a factory binding, so this fragment gets its own picker.
     */
    private val viewModel by viewModel<AddVehicleNewViewModel>()
    private val imagePicker: ImagePicker by inject()

    override fun bindView(): (View) -> ComposeLayoutBinding = ComposeLayoutBinding::bind

    /**
     * init is called once per fragment instance in onCreate, before the view and its photo buttons
     * exist, so takePhoto and pickFromGallery never run on an uninitialized picker.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imagePicker.init(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class inflates compose_layout; the cast assumes its root is a ComposeView and
        // throws ClassCastException otherwise.
        return (super.onCreateView(inflater, container, savedInstanceState) as ComposeView).apply {
            // Disposing with the view tree lifecycle tears the composition down in onDestroyView
            // and builds a new one for the next view, instead of keeping it for the fragment's
            // whole life.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .fillMaxWidth()
                        .padding(16.dp)
                ) {
                    // Each observeAsState default is what the form shows before its LiveData has a
                    // value, for example three free seats, no engine type and no error marks.
                    // orEmpty covers a LiveData that holds null.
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
                            imagePicker.takePhoto(this@AddVehicleFragmentNew, 1f, 1f) {
                                // Only an Either.Right reaches the view model, as the URI's
                                // string; a Left is dropped, so the current picture stays
                                // unchanged.
                                if (it is Either.Right) viewModel.onPictureSelected(it.b.toString())
                            }
                        },
                        onPickFromGallery = {
                            imagePicker.pickFromGallery(this@AddVehicleFragmentNew, 1f, 1f) {
                                if (it is Either.Right) viewModel.onPictureSelected(it.b.toString())
                            }
                        },
                        onStandardVehicleSelected = { viewModel.onStandardVehicleChecked(it) }
                    )
                    // Submit stays disabled until buttonStatus emits true, and tapping it only
                    // asks the view model to submit; the result comes back through loadingState.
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
        get() = getString(R.string.profile_btn_add_vehicle)

    override fun subscribeObservers() {
        // Observing with viewLifecycleOwner stops the updates when the view is destroyed, so no
        // spinner or navigation call reaches a view that is gone.
        viewModel.loadingState.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> uiController().showCircularIndicator()
                is Resource.Success -> {
                    uiController().hideCircularIndicator()
                    // navigateUp is called only after a successful save, so the user leaves the
                    // form only once the vehicle is stored.
                    findNavController().navigateUp()
                }
                is Resource.Error -> {
                    uiController().hideCircularIndicator()
                    // On error only the message is shown, so the user stays on the form with their
                    // input and can submit again.
                    uiController().showMessage(Message.ErrorGeneral)
                }
            }
        }
    }
}
