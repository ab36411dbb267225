/*
 * Backs the outward-trip time step of a ride wizard by mirroring the shared wizard state from the
 * repository into LiveData for the screen, and by forwarding picker and checkbox input to use
 * cases. The collector in init runs for each emission of the wizard flow. On each one it caches
 * the mode and role, publishes the time data, then runs the arrival-time calculation and, on
 * success, the time validation, whose result drives the error and the next button. onNext and
 * onBack pick a navigation target from the cached role and mode, or from the last published time
 * state. Both of them then reset the selected picker to None.
 */
package com.elviren.ridewizard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.onSuccessSuspending
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.CalculateOutwardsArrivalTime
import com.elviren.basedomain.usecase.ridewizard.MatchingChance
import com.elviren.basedomain.usecase.ridewizard.OnOutwardsTripArrivalAfterMidnight
import com.elviren.basedomain.usecase.ridewizard.OnOutwardsTripArrivalTimeChanged
import com.elviren.basedomain.usecase.ridewizard.OnOutwardsTripDepartureTimeChanged
import com.elviren.basedomain.usecase.ridewizard.OnOutwardsTripTimeValidation
import com.elviren.basedomain.usecase.ridewizard.OnRideWizardClosed
import com.elviren.basedomain.usecase.ridewizard.RideType
import com.elviren.basedomain.usecase.ridewizard.WizardMode
import com.elviren.basedomain.usecase.ridewizard.isArrivalAfterMidnight
import com.elviren.basedomain.usecase.ridewizard.toTotalTime
import com.elviren.baseui.base.BaseViewModel
import com.elviren.logging.AppLogger
import com.elviren.navigation.NavigationFlow
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData
import java.time.LocalTime
import kotlinx.coroutines.launch

class OutwardsRideTimeViewModel(
  coroutineContextProvider: CoroutineContextProvider,
    private val rideWizardRepository: RideWizardRepository,
    private val onRideWizardClosed: OnRideWizardClosed,
    private val onDepartureTimeChanged: OnOutwardsTripDepartureTimeChanged,
    private val onArrivalTimeChanged: OnOutwardsTripArrivalTimeChanged,
    private val onOutwardsTripArrivalAfterMidnight: OnOutwardsTripArrivalAfterMidnight,
    private val calculateOutwardsArrivalTime: CalculateOutwardsArrivalTime,
    private val onOutwardsTripTimeValidation: OnOutwardsTripTimeValidation,
    private val navigator: Navigator

): BaseViewModel(coroutineContextProvider = coroutineContextProvider) {

    /**
     * Cached from the latest wizard emission and null until the first one arrives; a null mode
     * sends onNext to the return trip.
     */
    private var role: Role? = null
    private var wizardMode: WizardMode? = null

    private val _error: MutableLiveData<Failure.RideWizardFailure> = MutableLiveData()
    val error = _error.asLiveData()

    private val _timeState: MutableLiveData<RideType> = MutableLiveData()
    val timeState = _timeState.asLiveData()

    private val _isArrivalAfterMidnight: MutableLiveData<Boolean> = MutableLiveData()
    val isArrivalAfterMidnight = _isArrivalAfterMidnight.asLiveData()

    private val _matchingChance: MutableLiveData<MatchingChance> = MutableLiveData()
    val matchingChance = _matchingChance.asLiveData()

    /**
     * Starts false, so the next button stays disabled until a validation result is posted.
     */
    private val _isButtonEnabledState: MutableLiveData<Boolean> = MutableLiveData(false)
    val isButtonEnabledState = _isButtonEnabledState.asLiveData()

    private val _selectedTimePickerView = MutableLiveData<SelectedTimeView>(SelectedTimeView.None)
    val selectedTimePickerView = _selectedTimePickerView.asLiveData()

    val bottomNavState = Pair(7, 16)

    init {
        // The collector runs on ioContext, which is why every update inside it uses postValue
        // instead of setting value.
        viewModelScope.launch(ioContext) {
            rideWizardRepository.wizardFlow.collect {
                wizardMode = it.wizardMode
                role = it.role
                // Emissions without outward ride data still refresh mode and role but skip
                // publishing, calculation and validation.
                val timeData = it.outwardsRideType ?: return@collect
                // The midnight flag is posted only when an arrival time exists; without one, the
                // last posted flag stays.
                timeData.arrival?.let { arrivalTime ->
                    _isArrivalAfterMidnight.postValue(
                        isArrivalAfterMidnight(timeData.departure, arrivalTime)
                    )
                }
                _timeState.postValue(timeData)

                // Runs again for every emission that carries time data, so each time change
                // re-triggers calculation and validation.
                calculateOutwardsArrivalTime.execute(BaseUseCase.None()).onSuccessSuspending {
                    // outPut use case
                    _matchingChance.postValue(it.matchingChance)

                    // Validation use case
                    onOutwardsTripTimeValidation.execute(
                        OnOutwardsTripTimeValidation.OnOutwardsTripTimeValidationParams(
                            it.matchingChance.toTotalTime()
                        )
                    ).run {
                        // A valid time clears any earlier error and enables the button.
                        if (this is Either.Right) {
                            _error.postValue(null)
                            _isButtonEnabledState.postValue(true)
                        }
                        onFailure { failure ->
                            if (failure is Failure.RideWizardFailure) {
                                _error.postValue(failure)
                            }
                            // A recurring collision is still posted as an error above but keeps
                            // the button enabled, while any other RideWizardFailure disables it.
                            // Failures of other types post nothing and leave both error and button
                            // unchanged.
                            if (failure is Failure.RideWizardFailure.RecurringCollisionWithAnotherRide) {
                                _isButtonEnabledState.postValue(true)
                            }
                            else if (failure is Failure.RideWizardFailure) {
                                _isButtonEnabledState.postValue(false)
                            }
                        }
                    }
                }.onFailure {
                    // On a calculation failure, the matching chance, error and button state keep
                    // their previous values.
                    AppLogger.e("Failure to calculate arrival time, check for endpoint connectivity")
                }
            }
        }
    }

    /**
     * Nothing is posted here; the screen only changes when the collector in init receives a new
     * emission.
     */
    fun onDepartureTimeSelected(time: LocalTime) {
        onDepartureTimeChanged(
            OnOutwardsTripDepartureTimeChanged.OnOutwardsTripDepartureTimeChangedParams(time)
        )
    }

    fun onArrivalTimeSelected(time: LocalTime) {
        onArrivalTimeChanged(
            OnOutwardsTripArrivalTimeChanged.OnOutwardsTripArrivalTimeChangedParams(time)
        )
    }

    fun onNext() {
        // In edit modes the target depends on role: Driver and DriverOrPassenger go to the vehicle
        // step, Passenger to additional information, and null to the return trip. A role matching
        // none of these navigates nowhere, but the picker is still reset.
        if(wizardMode is WizardMode.EditSingle || wizardMode is WizardMode.EditSingleRecurrence) {
            if (role == Role.Driver) {
                navigator.navigateToDirection(
                    OutwardsRideTimeFragmentDirections.actionOutwardsRideTimeFragmentToVehicleFragment()
                )
            } else if (role == Role.DriverOrPassenger) {
                navigator.navigateToDirection(
                    OutwardsRideTimeFragmentDirections.actionOutwardsRideTimeFragmentToVehicleFragment()
                )
            } else if (role == Role.Passenger) {
                navigator.navigateToDirection(
                    OutwardsRideTimeFragmentDirections.actionOutwardsRideTimeFragmentToAdditionalInformationFragment()
                )
            } else if (role == null) {
                navigator.navigateToDirection(
                    OutwardsRideTimeFragmentDirections.actionOutwardsRideTimeFragmentToReturnTripFragment()
                )
            }
        } else {
            // Modes other than the two edit modes, including a null mode, always continue to the
            // return trip.
            navigator.navigateToDirection(
                OutwardsRideTimeFragmentDirections.actionOutwardsRideTimeFragmentToReturnTripFragment()
            )
        }
        // Uses value rather than postValue, so this must be called on the main thread, as the UI
        // callbacks are.
        _selectedTimePickerView.value = SelectedTimeView.None
    }

    fun onBack() {
        // The value is null before the first emission with time data; then neither branch matches
        // and no navigation happens.
        _timeState.value.let {
            if (it is RideType.Recurrence) {
                navigator.navigateToDirection(
                    OutwardsRideTimeFragmentDirections.actionOutwardsRideTimeFragmentToSeriesFragment()
                )
            } else if (it is RideType.Single) {
                navigator.navigateToDirection(
                    OutwardsRideTimeFragmentDirections.actionOutwardsRideTimeFragmentToSingleTripFragment()
                )
            }
        }
        _selectedTimePickerView.value = SelectedTimeView.None
    }

    fun onArrivalAfterMidnight(isChecked: Boolean) {
        onOutwardsTripArrivalAfterMidnight(
            OnOutwardsTripArrivalAfterMidnight.OnArrivalAfterMidnightParams(isChecked)
        )
    }

    /**
     * The wizard is closed through its use case before switching to the home flow.
     */
    fun onClose() {
        onRideWizardClosed(BaseUseCase.None())
        navigator.navigateToFlow(NavigationFlow.HomeScreenFlow, true)
    }

    /**
     * First marks the departure picker and Second the arrival picker as the active one.
     */
    fun onDepartureClick() {
        _selectedTimePickerView.value = SelectedTimeView.First
    }

    fun onArrivalClick() {
        _selectedTimePickerView.value = SelectedTimeView.Second
    }
}
