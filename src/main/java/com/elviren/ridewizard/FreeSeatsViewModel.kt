/*
 * Backs the free-seats step of the ride wizard with observable seat count, button and pool-text
 * state. On creation it collects the repository's wizard flow on the IO context and recomputes all
 * three from each emitted value. Plus and minus clicks only call the seat-change use case, and the
 * new count comes back through that same flow. Close, next and back are forwarded to the
 * navigator.
 */
package com.elviren.ridewizard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnRideWizardClosed
import com.elviren.basedomain.usecase.ridewizard.OnSeatsChanged
import com.elviren.basedomain.usecase.ridewizard.VehicleChoice
import com.elviren.baseui.base.BaseViewModel
import com.elviren.navigation.NavigationFlow
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData
import kotlinx.coroutines.launch

class FreeSeatsViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val onRideWizardClosed: OnRideWizardClosed,
    private val rideWizardRepository: RideWizardRepository,
    private val onSeatsChanged: OnSeatsChanged,
    private val navigator: Navigator
) : BaseViewModel(coroutineContextProvider) {

    internal val _freeSeats = MutableLiveData<Int>()
    val freeSeats: LiveData<Int> = _freeSeats.asLiveData()

    private val _minusBtnState = MutableLiveData<Boolean>()
    val minusBtnState: LiveData<Boolean> = _minusBtnState.asLiveData()

    private val _plusBtnState = MutableLiveData<Boolean>()
    val plusBtnState: LiveData<Boolean> = _plusBtnState.asLiveData()

    internal val _poolCarAdditionalTextState = MutableLiveData<Boolean>()
    val poolCarAdditionalTextState: LiveData<Boolean> = _poolCarAdditionalTextState.asLiveData()

    /**
     * Starts enabled and is not changed anywhere in this class.
     */
    private val _isButtonEnabledState = MutableLiveData(true)
    val isButtonEnabledState: LiveData<Boolean> = _isButtonEnabledState.asLiveData()

    val bottomNavState = Pair(13, 16)

    init {
        // The flow is collected off the main thread, so every update uses postValue rather than
        // setValue.
        viewModelScope.launch(ioContext) {
            rideWizardRepository.wizardFlow.collect {
                _freeSeats.postValue(it.freeSeats)
                // Button states are derived from the same emitted value as the count, so they stay
                // in step with it.
                manageButtonsState(freeSeats = it.freeSeats, vehicleChoice = it.vehicleChoice)
                _poolCarAdditionalTextState.postValue(it.vehicleChoice is VehicleChoice.Pool)
            }
        }
    }

    fun onClose() {
        onRideWizardClosed(BaseUseCase.None())
        navigator.navigateToFlow(NavigationFlow.HomeScreenFlow, true)
    }

    fun onNext() {
        navigator.navigateToDirection(FreeSeatsFragmentDirections.actionFreeSeatsFragmentToDetourFragment())
    }

    fun onBack() {
        navigator.navigateToDirection(FreeSeatsFragmentDirections.actionFreeSeatsFragmentToVehicleFragment())
    }

    /**
     * Nothing is posted here; the changed count arrives back through wizardFlow.
     */
    fun onPlusClicked() {
        onSeatsChanged(OnSeatsChanged.OnSeatsChangedParams(true))
    }

    fun onMinusClicked() {
        onSeatsChanged(OnSeatsChanged.OnSeatsChangedParams(false))
    }

    private fun manageButtonsState(freeSeats: Int, vehicleChoice: VehicleChoice) {
        // Pool cars can't go below two free seats, other vehicles below one
        val isFreeSeatsValid = if (vehicleChoice == VehicleChoice.Pool) freeSeats > 2 else freeSeats > 1
        _minusBtnState.postValue(isFreeSeatsValid)
        // Plus stays enabled up to 19 seats and turns off at 20.
        _plusBtnState.postValue(freeSeats < 20)
    }
}
