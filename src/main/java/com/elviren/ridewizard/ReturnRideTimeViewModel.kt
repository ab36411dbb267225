/*
 * Drives the return-trip time step of the ride wizard. A coroutine collects the repository's
 * wizard flow and, for each wizard that has a return ride type, posts the next-day option, the
 * ride type, the after-midnight flag, the matching chance and the validation outcome to LiveData
 * the screen observes. User selections are passed straight to use cases. This class posts no
 * screen state in reply to them; that state changes only through the collector. Navigation reads
 * either the wizard's role or the last posted ride type, and each navigation resets the active
 * time picker.
 */
package com.elviren.ridewizard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.onSuccess
import com.elviren.basedomain.onSuccessSuspending
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.CalculateReturnArrivalTime
import com.elviren.basedomain.usecase.ridewizard.MatchingChance
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripArrivalAfterMidnight
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripArrivalTimeChanged
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripDepartureTimeChanged
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripNextDaySelected
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripTimeValidation
import com.elviren.basedomain.usecase.ridewizard.OnRideWizardClosed
import com.elviren.basedomain.usecase.ridewizard.RideType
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

class ReturnRideTimeViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val rideWizardRepository: RideWizardRepository,
    private val onRideWizardClosed: OnRideWizardClosed,
    private val onDepartureTimeChanged: OnReturnTripDepartureTimeChanged,
    private val onArrivalTimeChanged: OnReturnTripArrivalTimeChanged,
    private val onArrivalAfterMidnight: OnReturnTripArrivalAfterMidnight,
    private val onReturnTripNextDaySelected: OnReturnTripNextDaySelected,
    private val calculateReturnArrivalTime: CalculateReturnArrivalTime,
    private val onReturnTripTimeValidation: OnReturnTripTimeValidation,
    private val navigator: Navigator
) : BaseViewModel(coroutineContextProvider) {
    /**
     * Only validation results write here, and null clears an error shown earlier.
     */
    private val _error = MutableLiveData<Failure.RideWizardFailure?>()
    val error = _error.asLiveData()

    private val _timeState = MutableLiveData<RideType?>()
    val timeState = _timeState.asLiveData()

    private val _isArrivalAfterMidnight = MutableLiveData<Boolean>()
    val isArrivalAfterMidnight = _isArrivalAfterMidnight.asLiveData()

    private val _matchingChance = MutableLiveData<MatchingChance>()
    val matchingChance = _matchingChance.asLiveData()

    /**
     * Starts disabled, so the next button stays off until a validation run enables it.
     */
    private val _isButtonEnabledState : MutableLiveData<Boolean> = MutableLiveData(false)
    val isButtonEnabledState: LiveData<Boolean> = _isButtonEnabledState.asLiveData()

    /**
     * Stays Unavailable until the first wizard that has a return ride type arrives.
     */
    private val _returnTripNextDayState = MutableLiveData<ReturnTripNextDayState>(ReturnTripNextDayState.Unavailable)
    val returnTripNextDayState = _returnTripNextDayState.asLiveData()

    /**
     * Records which time picker is open; None means no picker is open, and both navigation methods
     * set it back to None.
     */
    private val _selectedTimePickerView = MutableLiveData<SelectedTimeView?>(SelectedTimeView.None)
    val selectedTimePickerView: LiveData<SelectedTimeView?> = _selectedTimePickerView.asLiveData()

    val bottomNavState = Pair(
        11,
        16
    )

    init {
        // The collector runs on ioContext, which is why each update below uses postValue rather
        // than assigning value.
        viewModelScope.launch(ioContext) {
            rideWizardRepository.wizardFlow.collect { wizard ->
                val returnTripTimeType = wizard.returnRideType ?: return@collect
                val nextDayState = when (returnTripTimeType) {
                    is RideType.Recurrence -> {
                        val outwardTripTimeType = wizard.outwardsRideType as RideType.Recurrence
                        val outwardArrival = outwardTripTimeType.arrival
                        // The next-day option is only offered when the outward trip does not end after midnight
                        if (outwardArrival == null ||
                            !isArrivalAfterMidnight(outwardTripTimeType.departure, outwardArrival)
                        ) {
                            // Available carries the stored isNextDay flag, so the toggle shows the
                            // choice already saved in the wizard.
                            ReturnTripNextDayState.Available(returnTripTimeType.isNextDay)
                        } else {
                            ReturnTripNextDayState.Unavailable
                        }
                    }
                    is RideType.Single -> ReturnTripNextDayState.Unavailable
                }
                _returnTripNextDayState.postValue(nextDayState)

                _timeState.postValue(returnTripTimeType)

                // The after-midnight flag is posted only when an arrival is set; with a null
                // arrival the old flag stays.
                returnTripTimeType.arrival?.let {
                    val isArrivalAfterMidnight = isArrivalAfterMidnight(returnTripTimeType.departure, it)
                    _isArrivalAfterMidnight.postValue(
                        isArrivalAfterMidnight
                    )
                }

                // The arrival calculation runs again on every emission. On success it posts the
                // matching chance, then validates the total time derived from that chance.
                calculateReturnArrivalTime.execute(BaseUseCase.None())
                    .onSuccessSuspending {
                        _matchingChance.postValue(it.matchingChance)

                        onReturnTripTimeValidation.execute(
                            OnReturnTripTimeValidation.OnReturnTripTimeValidationParams(
                                it.matchingChance.toTotalTime()
                            )
                        )
                            .onSuccess {
                                _error.postValue(null)
                                _isButtonEnabledState.postValue(true)
                            }
                            .onFailure {
                                // Outcomes: a RecurringCollisionWithAnotherRide is posted as the
                                // error but keeps the button enabled. Any other RideWizardFailure
                                // is posted and disables it. A failure of another kind changes
                                // neither the error nor the button, so both keep their previous
                                // values.
                                val isFailure = it is Failure.RideWizardFailure
                                if (isFailure) {
                                    _error.postValue(it as Failure.RideWizardFailure)
                                }
                                when (it) {
                                    is Failure.RideWizardFailure.RecurringCollisionWithAnotherRide -> {
                                        _isButtonEnabledState.postValue(true)
                                    }
                                    else -> {
                                        if (isFailure) {
                                            _isButtonEnabledState.postValue(false)
                                        }
                                    }
                                }
                            }
                    }.onFailure {
                        // A failed calculation is only logged; matching chance, error and button
                        // state all keep their previous values.
                        AppLogger.e("Failure to calculate arrival time, check for endpoint connectivity")
                    }
            }
        }
    }

    /**
     * Hands the picked time to the use case without touching any LiveData here.
     */
    fun onDepartureTimeSelected(time: LocalTime) {
        onDepartureTimeChanged(OnReturnTripDepartureTimeChanged.OnReturnTripDepartureTimeChangedParams(time))
    }

    fun onArrivalTimeSelected(time: LocalTime) {
        onArrivalTimeChanged(OnReturnTripArrivalTimeChanged.OnReturnTripArrivalTimeChangedParams(time))
    }

    fun onNext() {
        // A Passenger goes to additional information, and any other non-null role goes to the
        // vehicle step. A null role navigates nowhere, but the picker is still reset below.
        when (rideWizardRepository.getWizard().role) {
            Role.Passenger -> {
                navigator.navigateToDirection(
                    ReturnRideTimeFragmentDirections.actionReturnRideTimeFragmentToAdditionalInformationFragment()
                )
            }
            null -> {}
            else -> {
                navigator.navigateToDirection(
                    ReturnRideTimeFragmentDirections.actionReturnRideTimeFragmentToVehicleFragment()
                )
            }
        }
        // Assigning value rather than posting requires the main thread, so this must be called
        // from the UI.
        _selectedTimePickerView.value = SelectedTimeView.None
    }

    fun onBack() {
        // The back target depends on the last ride type the collector posted. Before any emission
        // the value is null, and no navigation happens.
        when (_timeState.value) {
            is RideType.Recurrence -> navigator.navigateToDirection(
                ReturnRideTimeFragmentDirections.actionReturnRideTimeFragmentToReturnTripSeriesFragment()
            )
            is RideType.Single -> navigator.navigateToDirection(
                ReturnRideTimeFragmentDirections.actionReturnRideTimeFragmentToReturnRideSingleTripFragment()
            )
            else -> {}
        }

        _selectedTimePickerView.value = SelectedTimeView.None
    }

    fun onArrivalAfterMidnight(isChecked: Boolean) {
        onArrivalAfterMidnight.invoke(OnReturnTripArrivalAfterMidnight.OnArrivalAfterMidnightParams(isChecked))
    }

    /**
     * The close use case runs before the switch to the home screen flow.
     */
    fun onClose() {
        onRideWizardClosed(BaseUseCase.None())
        navigator.navigateToFlow(NavigationFlow.HomeScreenFlow, true)
    }

    /**
     * The flag goes only to the use case; the Available state returns later through the collector
     * with the stored isNextDay.
     */
    fun onReturnTripNextDayToggled(isToggled: Boolean) {
        onReturnTripNextDaySelected(OnReturnTripNextDaySelected.OnReturnTripNextDaySelectedParams(isToggled))
    }

    /**
     * First marks the departure picker as open, and onArrivalClick uses Second for the arrival
     * picker.
     */
    fun onDepartureClick() {
        _selectedTimePickerView.value = SelectedTimeView.First
    }

    fun onArrivalClick() {
        _selectedTimePickerView.value = SelectedTimeView.Second
    }
}
