/*
 * Drives the ride-series step of the wizard: repository wizardFlow is collected on the IO context
 * from construction, and recurrence data reaches the view as LiveData. User actions for weekdays
 * and series start and end dates are only forwarded to use cases and never write LiveData here, so
 * the screen reflects them only once they surface in wizardFlow. Next and back navigate between
 * neighbouring steps, and close runs the closing use case before leaving for the home flow.
 */
package com.elviren.ridewizard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.ridewizard.Weekday
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnOutwardsTripDepartureDateChanged
import com.elviren.basedomain.usecase.ridewizard.OnOutwardsTripDepartureDateChanged.OnOutwardsTripDepartureDateChangedParams
import com.elviren.basedomain.usecase.ridewizard.OnRecurrenceWeekdaySelected
import com.elviren.basedomain.usecase.ridewizard.OnRecurrenceWeekdaySelected.OnRecurrenceWeekdaySelectedParams
import com.elviren.basedomain.usecase.ridewizard.OnRideSeriesEndDateChanged
import com.elviren.basedomain.usecase.ridewizard.OnRideSeriesEndDateChanged.OnRideSeriesEndDateChangedParams
import com.elviren.basedomain.usecase.ridewizard.OnRideWizardClosed
import com.elviren.basedomain.usecase.ridewizard.RideType
import com.elviren.basedomain.usecase.ridewizard.RideType.Recurrence
import com.elviren.baseui.base.BaseViewModel
import com.elviren.navigation.NavigationFlow
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData

import java.time.LocalDate

import kotlinx.coroutines.launch

class SeriesViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val rideWizardRepository: RideWizardRepository,
    private val onRecurrenceWeekdaySelected: OnRecurrenceWeekdaySelected,
    private val onRideWizardClosed: OnRideWizardClosed,
    private val onRideSeriesStartDateChanged: OnOutwardsTripDepartureDateChanged,
    private val onRideSeriesStartEndDateChanged: OnRideSeriesEndDateChanged,
    private val navigator: Navigator,
) : BaseViewModel(coroutineContextProvider) {
    /**
     * Keeps the last recurrence seen; emissions with a non-recurring ride type leave it unchanged
     * rather than clearing it.
     */
    private val _recurrence = MutableLiveData<Recurrence>()
    val recurrence: LiveData<RideType.Recurrence> = _recurrence.asLiveData()

    private val _isButtonEnabledState = MutableLiveData<Boolean>()
    val isButtonEnabledState: LiveData<Boolean> = _isButtonEnabledState.asLiveData()

    /**
     * Fixed pair, never changed by this class.
     */
    val bottomNavState = Pair(6, 16)

    init {
        // Runs for the ViewModel's lifetime in viewModelScope; postValue is needed because
        // collection happens on the IO context, off the main thread.
        viewModelScope.launch(ioContext) {
            rideWizardRepository.wizardFlow.collect { wizard ->
                val recurrence = wizard.outwardsRideType
                // Only recurring rides are shown here; the button needs at least one selected day
                if (recurrence is Recurrence) {
                    _recurrence.postValue(recurrence)
                    // Example: a recurrence with an empty day set posts false, one with a single
                    // selected day posts true.
                    _isButtonEnabledState.postValue(recurrence.days.isNotEmpty())
                }
            }
        }
    }

    /**
     * The tapped weekday goes only to the use case; recurrence here changes only through
     * wizardFlow.
     */
    fun onDaySelected(weekday: Weekday) {
        onRecurrenceWeekdaySelected(
            OnRecurrenceWeekdaySelectedParams(
                weekday
            )
        )
    }

    /**
     * Forward leads to outwards ride time, back leads to ride type selection.
     */
    fun onNext() = navigator.navigateToDirection(SeriesFragmentDirections.actionSeriesFragmentToOutwardsRideTimeFragment())

    fun onBack() = navigator.navigateToDirection(SeriesFragmentDirections.actionSeriesFragmentToRideTypeFragment())

    fun onClose() {
        // The closing use case runs before navigation to the home flow.
        onRideWizardClosed(BaseUseCase.None())
        navigator.navigateToFlow(NavigationFlow.HomeScreenFlow, true)
    }

    /**
     * Sends null as the end date, the only path in this class that does so.
     */
    fun onSeriesEndDeleted() {
        onRideSeriesStartEndDateChanged(
            OnRideSeriesEndDateChangedParams(
                null

            )
        )
    }

    fun onSeriesEndChanged(seriesEnd: LocalDate) {
        onRideSeriesStartEndDateChanged(
            OnRideSeriesEndDateChangedParams(
                seriesEnd
            )
        )
    }

    /**
     * The series start date is passed on as the outwards trip's departure date.
     */
    fun onSeriesStartChanged(seriesStart: LocalDate) {
        onRideSeriesStartDateChanged(
            OnOutwardsTripDepartureDateChangedParams(
                seriesStart
            )
        )
    }
}
