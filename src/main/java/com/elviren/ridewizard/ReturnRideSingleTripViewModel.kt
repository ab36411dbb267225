/*
 * Backs the single-date step of the return trip: it mirrors the wizard stored in
 * rideWizardRepository into read-only LiveData and turns user actions into use case calls and
 * navigation. A coroutine started in init collects wizardFlow for the view model's lifetime, so
 * returnTripState follows the repository and is never set by the user actions here. The date
 * picker flag is raised by onDatePickerSelected and lowered after navigation in onNext and onBack.
 * onClose reports the closed wizard before leaving for the home flow.
 */
package com.elviren.ridewizard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripDepartureDateChanged
import com.elviren.basedomain.usecase.ridewizard.OnRideWizardClosed
import com.elviren.basedomain.usecase.ridewizard.RideType
import com.elviren.baseui.base.BaseViewModel
import com.elviren.navigation.NavigationFlow
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData
import java.time.LocalDate
import kotlinx.coroutines.launch

class ReturnRideSingleTripViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val rideWizardRepository: RideWizardRepository,
    private val onRideWizardClosed: OnRideWizardClosed,
    private val onSingleTripDateChanged: OnReturnTripDepartureDateChanged,
    private val navigator: Navigator,
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Pairs the single return ride with the outward ride's arrival date. It stays empty until an
     * emitted wizard has a RideType.Single return ride.
     */
    private val _returnTripState: MutableLiveData<Pair<RideType.Single, LocalDate>> =
        MutableLiveData()
    private val returnTripState = _returnTripState.asLiveData()

    /**
     * Starts true and is never reassigned in this class, so observers of isButtonEnabledState only
     * ever see true.
     */
    private val _isButtonEnabledState: MutableLiveData<Boolean> = MutableLiveData(true)
    private val isButtonEnabledState = _isButtonEnabledState.asLiveData()
    private val _datePickerSelected: MutableLiveData<Boolean> = MutableLiveData(false)
    private val datePickerSelected = _datePickerSelected.asLiveData()

    /**
     * Fixed pair handed out unchanged by getBottomNavState.
     */
    private val bottomNavState: Pair<Int, Int> = Pair(10, 16)

    init {
        // Runs on ioContext, which is why the update uses postValue rather than setting value
        // directly. Emissions whose return ride is not RideType.Single are skipped and leave the
        // last posted pair in place. If the outward ride has an arrival, that arrival's date is
        // used. If the outward ride or its arrival is null, today's date is used.
        viewModelScope.launch(ioContext) {
            rideWizardRepository.wizardFlow.collect() {
                (it.returnRideType as? RideType.Single)?.let { rideType ->
                    _returnTripState.postValue(
                        Pair(
                            rideType,
                            it.outwardsRideType?.arrival?.toLocalDate() ?: LocalDate.now()
                        )
                    )
                }
            }
        }
    }

    fun getReturnTripState(): LiveData<Pair<RideType.Single, LocalDate>> {
        return returnTripState
    }

    fun isButtonEnabledState(): LiveData<Boolean> {
        return isButtonEnabledState
    }

    fun getDatePickerSelected(): LiveData<Boolean> {
        return datePickerSelected
    }

    fun getBottomNavState(): Pair<Int, Int> {
        return bottomNavState
    }

    /**
     * Only forwards the date to the use case. returnTripState changes only through the collector
     * in init.
     */
    fun onDateSelected(dateTime: LocalDate) {
        onSingleTripDateChanged(OnReturnTripDepartureDateChanged.OnReturnTripDepartureDateChangedParams(dateTime))
    }


    /**
     * Navigates first, then lowers the picker flag. Because value is set directly, this must run
     * on the main thread.
     */
    fun onNext() {
        navigator.navigateToDirection(ReturnRideSingleTripFragmentDirections.actionReturnRideSingleTripFragmentToReturnRideTimeFragment())
        _datePickerSelected.value = false
    }

    fun onBack() {
        val wizard = rideWizardRepository.getWizard()
        // A wizard with no role navigates nowhere but still lowers the picker flag below. Driver
        // and DriverOrPassenger both go back to the return-trip stopover step, while Passenger
        // goes back to the return-trip question.
        when (wizard.role) {
            null -> Unit
            Role.Driver -> {
                navigator.navigateToDirection(ReturnRideSingleTripFragmentDirections.actionReturnRideSingleTripFragmentToStopoverFragmentReturnTrip())
            }

            Role.DriverOrPassenger -> {
                navigator.navigateToDirection(ReturnRideSingleTripFragmentDirections.actionReturnRideSingleTripFragmentToStopoverFragmentReturnTrip())
            }

            Role.Passenger -> {
                navigator.navigateToDirection(ReturnRideSingleTripFragmentDirections.actionReturnRideSingleTripFragmentToReturnTripFragment())
            }
        }

        _datePickerSelected.value = false
    }

    fun onDatePickerSelected() {
        _datePickerSelected.value = true
    }

    fun onClose() {
        // The closed use case runs before navigating to the home flow.
        onRideWizardClosed(BaseUseCase.None())
        navigator.navigateToFlow(NavigationFlow.HomeScreenFlow, true)
    }
}
