/*
 * Backs a screen for editing one of the user's vehicles. It fills its state from the repository's
 * vehicle list, takes edits from the UI, and turns the current input into a UserVehicle that it
 * saves or deletes through use cases. Number plate and model are StateFlows that the init block
 * watches, so every non-null change to either one reruns validation and updates the button and
 * error flags. onCreated should run before onSubmit or onDeleteVehicleConfirm, because it sets the
 * id those two use. Progress goes to loadingState, and on success the screen navigates back to the
 * profile.
 */
package com.elviren.profile.myprofile.vehicle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.EngineType
import com.elviren.basedomain.model.UserVehicle
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.model.core.Vehicle
import com.elviren.basedomain.repository.VehicleRepository
import com.elviren.basedomain.usecase.profile.DeleteUserVehicle
import com.elviren.basedomain.usecase.profile.ModifyUserVehicle
import com.elviren.basedomain.usecase.profile.OnVehicleInput
import com.elviren.baseui.base.BaseViewModel
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ModifyVehicleNewViewModel constructor(
    coroutineContextProvider: CoroutineContextProvider,
    private val addNewUserVehicle: ModifyUserVehicle,
    private val deleteUserVehicle: DeleteUserVehicle,
    private val navigator: Navigator,
    private val onVehicleInput: OnVehicleInput,
    private val vehicleRepository: VehicleRepository
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Stays empty until onCreated finds a matching vehicle; onSubmit and onDeleteVehicleConfirm
     * both use it as the vehicle id.
     */
    private var vehicleToEditId: String = ""

    private val _numberPlate = MutableStateFlow<String?>(null)
    /**
     * These are StateFlows, not MutableLiveData, so the init collectors can react to each change;
     * the starting null is filtered out there, so no validation runs before the first value.
     */
    val numberPlate: LiveData<String?> = _numberPlate.asLiveData(viewModelScope.coroutineContext)
    private val _model = MutableStateFlow<String?>(null)
    val model: LiveData<String?> = _model.asLiveData(viewModelScope.coroutineContext)
    private val _picture = MutableLiveData("")
    val picture: LiveData<String> = _picture.asLiveData()
    private val _standardVehicle = MutableLiveData(false)
    val standardVehicle: LiveData<Boolean> = _standardVehicle.asLiveData()
    /**
     * Starts at 3, and onPlus and onMinus keep it within 1..20.
     */
    private val _freeSeats = MutableLiveData(3)
    val freeSeats: LiveData<Int> = _freeSeats.asLiveData()
    private val _buttonStatus = MutableLiveData(false)
    val buttonStatus: LiveData<Boolean> = _buttonStatus.asLiveData()
    private val _numPlateValidation = MutableLiveData(false)
    val numPlateValidation: LiveData<Boolean> = _numPlateValidation.asLiveData()
    private val _makeModelValidation = MutableLiveData(false)
    val makeModelValidation: LiveData<Boolean> = _makeModelValidation.asLiveData()
    private val _resource = MutableLiveData<Resource<Success>>()
    val loadingState: LiveData<Resource<Success>> = _resource.asLiveData()
    val allEngineTypes =
        listOf(EngineType.Gasoline, EngineType.Diesel, EngineType.Electric, EngineType.Hybrid, EngineType.Other)

    private val _engineType = MutableLiveData<EngineType>(EngineType.NoInput)
    val engineType: LiveData<EngineType> = _engineType.asLiveData()
    private val _onDeleteVehicle = MutableLiveData<DeleteDialogType?>()
    val onDeleteVehicle: LiveData<DeleteDialogType?> = _onDeleteVehicle.asLiveData()

    init {
        // Either flow changing triggers validateInput, which reads the current values of both
        // flows, not only the one that changed.
        _numberPlate.filterNotNull().onEach {
            validateInput()
        }.launchIn(viewModelScope)
        _model.filterNotNull().onEach {
            validateInput()
        }.launchIn(viewModelScope)
    }

    fun onCreated(vehicleId: String) {
        // Runs the repository call on ioContext. If the call fails or no vehicle has vehicleId,
        // nothing is set and the defaults stay.
        viewModelScope.launch(ioContext) {
            val userVehicles = vehicleRepository.getAllUserVehicles()
            if (userVehicles is Either.Right) {
                val foundVehicle = userVehicles.b.firstOrNull { it.vehicle.id == vehicleId }
                if (foundVehicle != null) {
                    // Switches to mainContext because MutableLiveData.value must be set on the
                    // main thread; setting plate and model here also starts validation.
                    launch(mainContext) {
                        _numberPlate.value = foundVehicle.vehicle.licensePlate
                        _model.value = foundVehicle.vehicle.description
                        _standardVehicle.value = foundVehicle.isDefault
                        _engineType.value = foundVehicle.engineType
                        _picture.value = foundVehicle.vehicle.image
                        _freeSeats.value = foundVehicle.vehicle.seatsCount
                        vehicleToEditId = foundVehicle.vehicle.id
                    }
                }
            }
        }
    }

    fun onNumberPlateChanged(it: String) {
        _numberPlate.value = it
    }

    fun onModelChanged(it: String) {
        _model.value = it
    }

    fun onPictureSelected(uri: String) {
        _picture.value = uri
    }

    fun onStandardVehicleChecked(isChecked: Boolean) {
        _standardVehicle.value = isChecked
    }

    fun onPlus() {
        _freeSeats.value?.let {
            // For example, at 20 seats, 21 is coerced back to 20; at 1 seat, onMinus gives 0,
            // which becomes 1.
            _freeSeats.value = (it + 1).coerceIn(1..20)
        }
    }

    fun onMinus() {
        _freeSeats.value?.let {
            _freeSeats.value = (it - 1).coerceIn(1..20)
        }
    }

    fun onEngineTypeSelected(engineType: EngineType) {
        _engineType.value = engineType
    }

    private fun validateInput() {
        // On success, the button is enabled and both error flags are cleared. On failure, the
        // button is disabled, and only a VehicleValidationErrors failure sets each flag from
        // whether its specific failure is listed; any other failure leaves the flags as they were.
        onVehicleInput(
            OnVehicleInput.OnVehicleInputParams(
                _numberPlate.value,
                _model.value
            )
        ) { result ->
            if (result is Either.Right) {
                _buttonStatus.value = true
                _numPlateValidation.value = false
                _makeModelValidation.value = false
            }
            result.onFailure {
                _buttonStatus.value = false
                if (it is Failure.ProfileFailure.VehicleValidationErrors) {
                    _numPlateValidation.value =
                        it.failures.contains(Failure.ProfileFailure.VehicleNumberPlateEmpty)
                    _makeModelValidation.value =
                        it.failures.contains(Failure.ProfileFailure.MakeModelEmpty)
                }
            }
        }
    }

    /**
     * Missing values fall back to an empty string, 3 seats, NoInput and false. The third Vehicle
     * argument is always passed as an empty string.
     */
    private fun userVehicleFromInput(): UserVehicle {
        val id = vehicleToEditId
        val model = _model.value ?: ""
        val picture = _picture.value ?: ""
        val numPlate = _numberPlate.value ?: ""
        val seats = _freeSeats.value ?: 3
        val engineType = _engineType.value ?: EngineType.NoInput
        val vehicle =
            Vehicle(id, model, "", picture, numPlate, seats)
        val isStandard = _standardVehicle.value ?: false
        return UserVehicle(vehicle, engineType, isStandard)
    }

    fun onSubmit() {
        // The button is disabled while the request runs, and the callback enables it again whether
        // the request worked or failed.
        _buttonStatus.value = false
        _resource.value = Resource.Loading()
        addNewUserVehicle(
            ModifyUserVehicle.ModifyUserVehicleParams(userVehicleFromInput())
        ) {
            _buttonStatus.value = true
            if (it is Either.Right) {
                // On success, reports Success and navigates from the edit screen back to the
                // profile.
                _resource.value = Resource.Success(com.elviren.basedomain.model.core.Success)
                navigator.navigateToDirection(
                    ModifyVehicleFragmentNewDirections.actionEditVehicleFragmentToMyProfileFragment()
                )
            } else {
                it.onFailure {
                    _resource.value = Resource.Error(failure = it)
                }
            }
        }
    }

    fun onDeleteVehicleRequest() {
        viewModelScope.launch(ioContext) {
            val userVehicles = vehicleRepository.getAllUserVehicles()
            // Uses postValue because this runs on ioContext. Exactly one vehicle selects the
            // LastVehicle dialog; if the repository fails, the empty fallback list gives Normal.
            _onDeleteVehicle.postValue(if (userVehicles.getOrElse(listOf()).size == 1) DeleteDialogType.LastVehicle else DeleteDialogType.Normal)
        }
    }

    fun onCloseDeleteVehicleDialog() {
        // Setting null tells the observer that no delete dialog is showing.
        _onDeleteVehicle.value = null
    }

    fun onDeleteVehicleConfirm() {
        // Closes the dialog first, then deletes using vehicleToEditId. Unlike onSubmit, the error
        // carries no failure details and buttonStatus is left untouched.
        _onDeleteVehicle.value = null
        _resource.value = Resource.Loading()
        deleteUserVehicle(
            DeleteUserVehicle.DeleteUserVehicleParams(vehicleToEditId)
        ) {
            if (it is Either.Right) {
                _resource.value =
                    Resource.Success(com.elviren.basedomain.model.core.Success)
                navigator.navigateToDirection(
                    ModifyVehicleFragmentNewDirections.actionEditVehicleFragmentToMyProfileFragment()
                )
            } else {
                it.onFailure {
                    _resource.value = Resource.Error()
                }
            }
        }
    }
}
