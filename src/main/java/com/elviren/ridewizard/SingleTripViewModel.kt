/*
 * Drives the single-trip date step of the ride wizard. On creation it subscribes to the
 * repository's wizard flow and republishes the outward ride type whenever that type is a single
 * trip. Date picks go out through a use case instead of into local state. The navigation methods
 * send the user forward, back or home, and the forward and back paths also clear the date-picker
 * flag.
 */
package com.elviren.ridewizard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnOutwardsTripDepartureDateChanged
import com.elviren.basedomain.usecase.ridewizard.OnRideWizardClosed
import com.elviren.basedomain.usecase.ridewizard.RideType
import com.elviren.baseui.base.BaseViewModel
import com.elviren.navigation.NavigationFlow
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData

import java.time.LocalDate

class SingleTripViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val rideWizardRepository: RideWizardRepository,
    private val onRideWizardClosed: OnRideWizardClosed,
    private val onSingleTripDateChanged: OnOutwardsTripDepartureDateChanged,
    private val navigator: Navigator,
) : BaseViewModel(coroutineContextProvider) {

    private val _singleTripState = MutableLiveData<RideType.Single>()
    val singleTripState: LiveData<RideType.Single> = _singleTripState.asLiveData()

    private val _isButtonEnabledState = MutableLiveData(true)
    private val isButtonEnabledState: LiveData<Boolean> = _isButtonEnabledState.asLiveData()

    private val _datePickerSelected = MutableLiveData(false)
    val datePickerSelected: LiveData<Boolean> = _datePickerSelected.asLiveData()

    val bottomNavState = Pair(6, 16)

    init {
        // The flow is collected on ioContext, so updates use postValue. Wizard states whose
        // outward ride type is not Single are skipped, which leaves the last single-trip value in
        // place.
        viewModelScope.launch(ioContext) {
            rideWizardRepository.wizardFlow.collect {
                (it.outwardsRideType as? RideType.Single)?.let { singleTrip ->
                    _singleTripState.postValue(
                        singleTrip
                    )
                }
            }
        }
    }

    fun isButtonEnabledState(): LiveData<Boolean> = isButtonEnabledState

    /**
     * Only forwards the date to the use case; singleTripState changes only if the repository then
     * emits a new wizard state.
     */
    fun onDateSelected(dateTime: LocalDate) {
        onSingleTripDateChanged(
            OnOutwardsTripDepartureDateChanged.OnOutwardsTripDepartureDateChangedParams(
                dateTime
            )
        )
    }

    fun onNext() {
        navigator.navigateToDirection(
            navDirections = SingleTripFragmentDirections.actionSingleTripFragmentToOutwardsRideTimeFragment()
        )
        // Set with value rather than postValue, so this must be called on the main thread; the
        // flag is reset after the navigation call.
        _datePickerSelected.value = false
    }

    fun onBack() {
        navigator.navigateToDirection(
            navDirections = SingleTripFragmentDirections.actionSingleTripFragmentToRideTypeFragment()
        )
        _datePickerSelected.value = false
    }

    fun onDatePickerSelected() {
        _datePickerSelected.value = true
    }

    fun onClose() {
        // The close use case runs before the navigation to the home flow, and that navigation
        // clears the whole back stack.
        onRideWizardClosed(BaseUseCase.None())
        navigator.navigateToFlow(
            flow = NavigationFlow.HomeScreenFlow,
            clearBackStack = true
        )
    }
}
