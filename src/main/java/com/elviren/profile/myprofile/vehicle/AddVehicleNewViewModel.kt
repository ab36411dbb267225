/*
 * Holds the form state for adding a vehicle and submits it. Plate and model text go into state
 * flows watched in init, so each new non-null value reruns the OnVehicleInput check, which sets
 * the submit button and the two empty-field error flags. Picture, default flag, seat count and
 * engine type are plain LiveData set by the UI handlers. onSubmit gathers all of these through
 * userVehicleFromInput, passes the vehicle to AddNewUserVehicle and reports progress through
 * loadingState.
 */
package com.elviren.profile.myprofile.vehicle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.EngineType
import com.elviren.basedomain.model.UserVehicle
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.model.core.Vehicle
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.usecase.profile.AddNewUserVehicle
import com.elviren.basedomain.usecase.profile.OnVehicleInput
import com.elviren.baseui.base.BaseViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AddVehicleNewViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val addNewUserVehicle: AddNewUserVehicle,
    private val onVehicleInput: OnVehicleInput
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Starts as null so the filterNotNull watcher in init does not validate before the user types;
     * a StateFlow also drops a value equal to its current one, so re-entering the same text does
     * not revalidate.
     */
    private val _numberPlate: MutableStateFlow<String?> = MutableStateFlow(null)
    val numberPlate = _numberPlate.asLiveData(viewModelScope.coroutineContext)

    private val _model: MutableStateFlow<String?> = MutableStateFlow(null)
    val model = _model.asLiveData(viewModelScope.coroutineContext)

    private val _picture: MutableLiveData<String> = MutableLiveData("")
    val picture = _picture.asLiveData()

    private val _standardVehicle: MutableLiveData<Boolean> = MutableLiveData(false)
    val standardVehicle = _standardVehicle.asLiveData()

    /**
     * Starts at 3, the same value userVehicleFromInput falls back to; onPlus and onMinus keep it
     * within 1 to 20.
     */
    private val _freeSeats: MutableLiveData<Int> = MutableLiveData(3)
    val freeSeats = _freeSeats.asLiveData()

    internal val _buttonStatus = MutableLiveData<Boolean>(false)
    val buttonStatus = _buttonStatus.asLiveData()

    internal val _numPlateValidation = MutableLiveData<Boolean>(false)
    val numPlateValidation = _numPlateValidation.asLiveData()

    internal val _makeModelValidation = MutableLiveData<Boolean>(false)
    val makeModelValidation = _makeModelValidation.asLiveData()

    internal val _resource = MutableLiveData<Resource<Success>>()
    val loadingState = _resource.asLiveData()

    val allEngineTypes = listOf(
        EngineType.Gasoline,
        EngineType.Diesel,
        EngineType.Electric,
        EngineType.Hybrid,
        EngineType.Other
    )

    /**
     * NoInput is not in allEngineTypes, so it stays the value only until the user picks a type.
     */
    private val _engineType: MutableLiveData<EngineType> = MutableLiveData(EngineType.NoInput)
    val engineType = _engineType.asLiveData()

    init {
        _numberPlate
            .filterNotNull()
            .onEach {
                validateInput()
            }.launchIn(viewModelScope)

        _model
            .filterNotNull()
            .onEach {
                validateInput()
            }.launchIn(viewModelScope)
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
            // At 20 this computes 21, which coerceIn brings back to 20.
            _freeSeats.value = (it + 1).coerceIn(1..20)
        }
    }

    fun onMinus() {
        _freeSeats.value?.let {
            // At 1 this computes 0, which coerceIn raises back to 1.
            _freeSeats.value = (it - 1).coerceIn(1..20)
        }
    }

    fun onEngineTypeSelected(engineType: EngineType) {
        _engineType.value = engineType
    }

    /**
     * Passes both current values, either of which may still be null if only the other field has
     * been edited. A Right result enables the button and clears both error flags; any failure
     * disables the button, but only a VehicleValidationErrors failure updates the flags, each set
     * by whether its empty-field failure is in the list, so other failures leave the flags as they
     * were.
     */
    private fun validateInput() {
        onVehicleInput(
            OnVehicleInput.OnVehicleInputParams(
                _numberPlate.value,
                _model.value
            )
        ) {
            if (it is Either.Right) {
                _buttonStatus.value = true
                _numPlateValidation.value = false
                _makeModelValidation.value = false
            }
            it.onFailure { failure ->
                _buttonStatus.value = false
                if (failure is Failure.ProfileFailure.VehicleValidationErrors) {
                    _numPlateValidation.value =
                        failure.failures.contains(Failure.ProfileFailure.VehicleNumberPlateEmpty)
                    _makeModelValidation.value =
                        failure.failures.contains(Failure.ProfileFailure.MakeModelEmpty)
                }
            }
        }
    }

    /**
     * Missing values fall back: null text becomes empty, seats become 3, engine type NoInput and
     * the default flag false.
     */
    private fun userVehicleFromInput() =
        UserVehicle(
            vehicle = Vehicle(
                id = "",
                description = _model.value ?: "",
                color = "",
                image = _picture.value ?: "",
                licensePlate = _numberPlate.value ?: "",
                seatsCount = _freeSeats.value ?: 3
            ),
            engineType = _engineType.value ?: EngineType.NoInput,
            isDefault = _standardVehicle.value ?: false
        )

    /**
     * Disables the button and publishes Loading before the call, so the button stays off while the
     * request is pending; the callback turns it back on whatever the outcome, then publishes
     * Success or an Error carrying the failure.
     */
    fun onSubmit() {
        _buttonStatus.value = false
        _resource.value = Resource.Loading()
        addNewUserVehicle(AddNewUserVehicle.AddNewUserVehicleParams(userVehicleFromInput())) {
            _buttonStatus.value = true
            if (it is Either.Right) {
                _resource.value = Resource.Success(Success)
            }
            it.onFailure {
                _resource.value = Resource.Error(failure = it)
            }
        }
    }
}
