/*
 * Backs the vehicle step of the ride wizard, where the user picks their own car, a pool car or a
 * rental. It mirrors each state the ride wizard repository emits into LiveData and decides which
 * options the screen may offer. User actions go to ride wizard use cases, which update the
 * repository, and the resulting emission flows back through the collector started in init. Shared
 * state such as the cached own-vehicle choice, the default car and the add-vehicle flag links
 * onShown, the own-vehicle actions and the return from the add-vehicle deep link.
 */
package com.elviren.ridewizard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.model.core.Feature
import com.elviren.basedomain.model.core.Vehicle
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.repository.SettingsRepository
import com.elviren.basedomain.usecase.home.GetSixtBannerStatus
import com.elviren.basedomain.usecase.home.SixtBannerStatus
import com.elviren.basedomain.usecase.profile.GetAllUserVehicles
import com.elviren.basedomain.usecase.ridewizard.OnOwnVehicleChoice
import com.elviren.basedomain.usecase.ridewizard.OnPoolCarReturnTripChangeAccepted
import com.elviren.basedomain.usecase.ridewizard.OnPoolCarRoleChangeAccepted
import com.elviren.basedomain.usecase.ridewizard.OnPoolVehicleSelected
import com.elviren.basedomain.usecase.ridewizard.OnRentalVehicleChanged
import com.elviren.basedomain.usecase.ridewizard.OnRideWizardClosed
import com.elviren.basedomain.usecase.ridewizard.OnValidateVehiclePage
import com.elviren.basedomain.usecase.ridewizard.ReturnTripState
import com.elviren.basedomain.usecase.ridewizard.VehicleChoice
import com.elviren.basedomain.usecase.ridewizard.WizardMode
import com.elviren.baseui.base.BaseViewModel
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.NavigationFlow
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData
import kotlinx.coroutines.launch

/**
 * The banner, feature and settings dependencies are only used in init, so they are not kept as
 * properties.
 */
internal class VehicleViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    getSixtBannerStatusWizard: GetSixtBannerStatus,
    settingsRepository: SettingsRepository,
    private val onRideWizardClosed: OnRideWizardClosed,
    private val rideWizardRepository: RideWizardRepository,
    private val getAllUserVehicles: GetAllUserVehicles,
    private val onOwnVehicleChoice: OnOwnVehicleChoice,
    private val onPoolVehicleSelected: OnPoolVehicleSelected,
    private val onPoolCarRoleChangeAccepted: OnPoolCarRoleChangeAccepted,
    private val onPoolCarReturnTripChangeAccepted: OnPoolCarReturnTripChangeAccepted,
    private val onRentalVehicleChanged: OnRentalVehicleChanged,
    private val onValidateVehiclePage: OnValidateVehiclePage,
    private val navigator: Navigator,
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Enables the next button only when the vehicle-page validation returns Right, and it is
     * re-checked after every wizard emission.
     */
    private val _isButtonEnabledState = MutableLiveData<Boolean>()
    val isButtonEnabledState: LiveData<Boolean> = _isButtonEnabledState.asLiveData()

    private val _sixtBannerStatus = MutableLiveData<SixtBannerStatus>()
    val sixtBannerStatus: LiveData<SixtBannerStatus> = _sixtBannerStatus.asLiveData()

    private val _userVehicles = MutableLiveData<List<Vehicle>>()
    val userVehicles: LiveData<List<Vehicle>> = _userVehicles.asLiveData()
    /**
     * Set from the vehicle flagged isDefault in the last onShown load, and stays null if no
     * vehicle has that flag. It is the fallback when no own choice is cached.
     */
    private var defaultUserCar: Vehicle? = null
    /**
     * Set when leaving for the add-vehicle deep link, so the next onShown selects the default
     * vehicle and then clears the flag.
     */
    private var isAddingNewVehicle: Boolean = false

    private val _vehicleChoice = MutableLiveData<VehicleChoice>()
    val vehicleChoice: LiveData<VehicleChoice> = _vehicleChoice.asLiveData()

    private val _availableSelection = MutableLiveData<List<AvailableVehicleSelection>>()
    val availableSelection: LiveData<List<AvailableVehicleSelection>> = _availableSelection.asLiveData()

    /**
     * Holds a dialog request until an accept or close handler sets it back to null.
     */
    private val _vehicleScreenSideEffect = MutableLiveData<VehicleScreenSideEffect?>()
    val vehicleScreenSideEffect: LiveData<VehicleScreenSideEffect?> = _vehicleScreenSideEffect.asLiveData()

    private val _isPoolCarOptionVisible = MutableLiveData<Boolean>()
    val isPoolCarOptionVisible: LiveData<Boolean> = _isPoolCarOptionVisible.asLiveData()

    private val _isTempCarOptionVisible = MutableLiveData<Boolean>()
    val isTempCarOptionVisible: LiveData<Boolean> = _isTempCarOptionVisible.asLiveData()

    /**
     * Kept from the latest wizard emission for onBack, and stays null until the first emission
     * arrives.
     */
    private var wizardMode: WizardMode? = null
    /**
     * Remembers the last Own choice seen in the flow, so switching away and back restores that
     * vehicle instead of the default.
     */
    private var cachedOwnVehicleChoice: VehicleChoice.Own? = null

    /**
     * Starts as an empty string, so the rental handlers' elvis fallback to "" only matters if null
     * is set later.
     */
    private val _rentalModel = MutableLiveData("")
    val rentalModel: LiveData<String> = _rentalModel.asLiveData()

    private val _rentalNumberPlate = MutableLiveData("")
    val rentalNumberPlate: LiveData<String> = _rentalNumberPlate.asLiveData()

    val bottomNavState: Pair<Int, Int> = 12 to 16

    init {
        // The banner status is only set on Right, so on failure the LiveData keeps no value.
        getSixtBannerStatusWizard(BaseUseCase.None()) { result ->
            if (result is Either.Right) {
                _sixtBannerStatus.value = result.b
            }
        }

        viewModelScope.launch(ioContext) {
            // A failed feature lookup becomes an empty list, which hides the option. postValue is
            // used because this runs on ioContext.
            _isPoolCarOptionVisible.postValue(settingsRepository.getAvailableAccountFeatures().getOrElse(emptyList()).contains(Feature.HasPoolCars))
            _isTempCarOptionVisible.postValue(settingsRepository.getAvailableAccountFeatures().getOrElse(emptyList()).contains(Feature.HasTemporaryCars))
        }

        viewModelScope.launch(ioContext) {
            // Runs for every emission for as long as viewModelScope lives. Values are posted, so
            // observers and the guard checks below that read .value can see them slightly later.
            rideWizardRepository.wizardFlow.collect {
                wizardMode = it.wizardMode
                _vehicleChoice.postValue(it.vehicleChoice)
                // For example, New or Duplicate offers all three options, an edit of a pool ride
                // offers only Pool, and an edit of any other choice offers Own and Rent.
                _availableSelection.postValue(
                    when (it.wizardMode) {
                        WizardMode.New, WizardMode.Duplicate -> listOf(
                            AvailableVehicleSelection.Own,
                            AvailableVehicleSelection.Pool,
                            AvailableVehicleSelection.Rent
                        )
                        else -> when (it.vehicleChoice) {
                            VehicleChoice.Pool -> listOf(AvailableVehicleSelection.Pool)
                            else -> listOf(AvailableVehicleSelection.Own, AvailableVehicleSelection.Rent)
                        }
                    }
                )
                val currentVehicleChoice = it.vehicleChoice
                if (currentVehicleChoice is VehicleChoice.Own) {
                    cachedOwnVehicleChoice = currentVehicleChoice
                }
                // Validation runs after the emission's state is stored, so the button reflects the
                // choice just posted.
                onValidateVehiclePage(BaseUseCase.None()) { result ->
                    _isButtonEnabledState.postValue(result.isRight)
                }
            }
        }
    }

    fun onClose() {
        // The wizard is closed before navigating home. The true flag passed to navigateToFlow is
        // the navigator's.
        onRideWizardClosed(BaseUseCase.None())
        navigator.navigateToFlow(NavigationFlow.HomeScreenFlow, true)
    }

    fun onNext() {
        navigator.navigateToDirection(VehicleFragmentDirections.actionVehicleFragmentToFreeSeatsFragment())
    }

    fun onDialogClosed() {
        _vehicleScreenSideEffect.value = null
        onOwnVehicleButtonSelected()
    }

    /**
     * With the return trip enabled, back goes to the return ride time. Otherwise the two
     * single-edit modes go to the outward time and every other mode, including a null one, goes to
     * the return trip question.
     */
    fun onBack() {
        when (rideWizardRepository.getWizard().returnTripState) {
            is ReturnTripState.Enabled -> navigator.navigateToDirection(VehicleFragmentDirections.actionVehicleFragmentToReturnRideTimeFragment())
            is ReturnTripState.Disabled -> when(wizardMode) {
                is WizardMode.EditSingle -> navigator.navigateToDirection(VehicleFragmentDirections.actionVehicleFragmentToOutwardsRideTimeFragment())
                is WizardMode.EditSingleRecurrence -> navigator.navigateToDirection(VehicleFragmentDirections.actionVehicleFragmentToOutwardsRideTimeFragment())
                else -> navigator.navigateToDirection(VehicleFragmentDirections.actionVehicleFragmentToReturnTripFragment())
            }
        }
    }

    fun onAddVehicle() {
        // If no selection has been posted yet, .value is null, the check is skipped and the action
        // goes ahead. The same pattern guards the other selection handlers.
        _availableSelection.value?.also {
            if (AvailableVehicleSelection.Own !in it) return
        }
        navigator.deepLinkNavigate(DeepLinkDestination.AddVehicle)
        // The flag is set after navigating, so onShown picks up the new vehicle when the screen is
        // shown again.
        isAddingNewVehicle = true
    }

    fun onOwnVehicleButtonSelected() {
        _availableSelection.value?.also {
            if (AvailableVehicleSelection.Own !in it) return
        }
        // The vehicle may be null when no own choice is cached and the user has no default
        // vehicle. The null is still passed to the use case.
        val vehicle = cachedOwnVehicleChoice?.vehicle ?: defaultUserCar
        onOwnVehicleChoice(OnOwnVehicleChoice.OnOwnVehicleChoiceParams(vehicle))
    }

    fun onOwnVehicleSelected(vehicle: Vehicle?) {
        _availableSelection.value?.also {
            if (AvailableVehicleSelection.Own !in it) return
        }
        onOwnVehicleChoice(OnOwnVehicleChoice.OnOwnVehicleChoiceParams(vehicle))
    }

    fun onCarpoolSelected() {
        _availableSelection.value?.also {
            if (AvailableVehicleSelection.Pool !in it) return
        }
        // Only the two pool-specific failures open a dialog. Any other failure, and success, leave
        // the side effect unchanged.
        onPoolVehicleSelected(BaseUseCase.None()) { result ->
            result.onFailure {
                if (it == Failure.RideWizardFailure.PoolCarWithWrongRole) {
                    _vehicleScreenSideEffect.value = VehicleScreenSideEffect.ShowRoleDialog
                } else if (it == Failure.RideWizardFailure.PoolCarWithoutReturnTrip) {
                    _vehicleScreenSideEffect.value = VehicleScreenSideEffect.ShowReturnTripDialog
                }
            }
        }
    }

    fun onShown() {
        // The list is reloaded on every show, so a vehicle added through the deep link appears
        // here, and defaultUserCar is refreshed before any add-vehicle selection.
        getAllUserVehicles(BaseUseCase.None()) { result ->
            if (result is Either.Right) {
                val vehicles = result.b
                val defaultVehicle = vehicles.find { it.isDefault }?.vehicle
                _userVehicles.value = vehicles.map { it.vehicle }
                defaultUserCar = defaultVehicle

                if (isAddingNewVehicle) {
                    // Selects the default vehicle from the fresh list, not necessarily the one
                    // just added, and the guard in onOwnVehicleSelected still applies.
                    onOwnVehicleSelected(defaultVehicle)
                    isAddingNewVehicle = false
                }
            }
        }
        val currentVehicleChoice = rideWizardRepository.getWizard().vehicleChoice
        // Reads the current choice from the repository, so the result does not depend on whether
        // the collector has posted it yet.
        when(currentVehicleChoice) {
            is VehicleChoice.Own -> Unit
            // Re-running the pool selection raises the role or return-trip dialog again if the
            // ride still conflicts with a pool car.
            VehicleChoice.Pool -> onCarpoolSelected()
            is VehicleChoice.Rental -> {
                // Fills the rental fields from the stored choice so the text inputs show what was
                // saved.
                _rentalNumberPlate.value = currentVehicleChoice.numPlate
                _rentalModel.value = currentVehicleChoice.model
            }
        }
    }

    fun onAcceptRoleChange() {
        // The dialog is cleared whatever the use case returns.
        onPoolCarRoleChangeAccepted(BaseUseCase.None()) {
            _vehicleScreenSideEffect.value = null
        }
    }

    fun onAcceptReturnTrip() {
        onPoolCarReturnTripChangeAccepted(BaseUseCase.None()) { result ->
            if (result is Either.Right) {
                // Navigates to the return trip step only on success. The dialog is cleared in both
                // cases.
                navigator.navigateToDirection(VehicleFragmentDirections.actionVehicleFragmentToReturnTripFragment())
            }
            _vehicleScreenSideEffect.value = null
        }
    }

    fun onRentalVehicleModelChanged(model: String) {
        _rentalModel.value = model
        // Each rental edit sends both fields. The other field comes from its LiveData, with "" if
        // that value is null.
        onRentalVehicleChanged(OnRentalVehicleChanged.OnRentalVehicleChangedParams(model, _rentalNumberPlate.value ?: ""))
    }

    fun onRentalVehicleNumPlateChanged(numPlate: String) {
        _rentalNumberPlate.value = numPlate
        onRentalVehicleChanged(OnRentalVehicleChanged.OnRentalVehicleChangedParams(_rentalModel.value ?: "", numPlate))
    }

    fun onRentalVehicleSelected() {
        _availableSelection.value?.also {
            if (AvailableVehicleSelection.Rent !in it) return
        }
        // Sends the rental fields as they stand, for example empty strings when nothing has been
        // typed yet.
        onRentalVehicleChanged(OnRentalVehicleChanged.OnRentalVehicleChangedParams(_rentalModel.value ?: "", _rentalNumberPlate.value ?: ""))
    }
}
