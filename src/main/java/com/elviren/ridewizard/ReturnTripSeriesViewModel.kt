/*
 * Drives the screen that summarises the return leg of a recurring ride. On creation it collects
 * the repository's wizard flow on the IO context. Whenever the return ride is a recurrence, it
 * posts the recurrence, whether a next-day return may be offered, and bold weekday and date texts
 * for the subtitle. User actions go the other way: the next-day toggle and close go to use cases.
 * Next, back and close move the navigator, and back picks its target from the wizard's stored
 * role.
 */
package com.elviren.ridewizard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripNextDaySelected
import com.elviren.basedomain.usecase.ridewizard.OnRideWizardClosed
import com.elviren.basedomain.usecase.ridewizard.RideType
import com.elviren.basedomain.usecase.ridewizard.isArrivalAfterMidnight
import com.elviren.baseui.base.BaseViewModel
import com.elviren.navigation.NavigationFlow
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.CustomDateTimeFormatters
import com.elviren.util.asLiveData
import com.elviren.util.boldify
import java.time.DayOfWeek
import kotlinx.coroutines.launch

class ReturnTripSeriesViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val rideWizardRepository: RideWizardRepository,
    private val onReturnTripNextDaySelected: OnReturnTripNextDaySelected,
    private val onRideWizardClosed: OnRideWizardClosed,
    private val customDateTimeFormatters: CustomDateTimeFormatters,
    private val navigator: Navigator,
) : BaseViewModel(coroutineContextProvider) {

    private val _recurrence = MutableLiveData<RideType.Recurrence>()
    val recurrence = _recurrence.asLiveData()

    /**
     * Read as step and maxStep, so this screen shows as step 10 of 16 in the wizard's bottom
     * navigation.
     */
    val bottomNavState = 10 to 16

    /**
     * Starts enabled and nothing in this class changes it, so this view model never disables Next.
     */
    private val _isButtonEnabledState = MutableLiveData<Boolean>(true)
    val isButtonEnabledState = _isButtonEnabledState.asLiveData()

    /**
     * Stays Unavailable until a wizard whose return ride is a recurrence arrives.
     */
    private val _isReturnTripNextDay = MutableLiveData<ReturnTripNextDayState>(ReturnTripNextDayState.Unavailable)
    val isReturnTripNextDay = _isReturnTripNextDay.asLiveData()

    private val _subtitleDetails = MutableLiveData<SubtitleDetails>()
    val subtitleDetails = _subtitleDetails.asLiveData()

    init {
        // Runs off the main thread, which is why every update below uses postValue; collection
        // lasts as long as viewModelScope.
        viewModelScope.launch(ioContext) {
            rideWizardRepository.wizardFlow.collect { wizard ->
                val returnRecurrence = wizard.returnRideType as? RideType.Recurrence
                // Emissions without a return recurrence are skipped, so the last posted values
                // stay on screen.
                if (returnRecurrence != null) {
                    _recurrence.postValue(returnRecurrence)
                    // The midnight check uses the outward ride's departure and arrival, not the
                    // return ride's.
                    val recurrence = wizard.outwardsRideType as RideType.Recurrence
                    val arrival = recurrence.arrival
                    // Next-day return is only offered when the outward ride doesn't arrive after midnight
                    _isReturnTripNextDay.postValue(
                        if (arrival == null || !isArrivalAfterMidnight(recurrence.departure, arrival)) {
                            // Carries the stored isNextDay flag so the toggle shows the current
                            // choice.
                            ReturnTripNextDayState.Available(returnRecurrence.isNextDay)
                        } else {
                            ReturnTripNextDayState.Unavailable
                        }
                    )
                    // toDate is null when the series has no end.
                    _subtitleDetails.postValue(
                        SubtitleDetails(
                            days = returnRecurrence.days.sortedBy { it.index }.joinToString {
                                customDateTimeFormatters.formatDayOfTheWeekName(
                                    DayOfWeek.of(
                                        it.index
                                    )
                                ).boldify()
                            },
                            fromDate = customDateTimeFormatters.formatShortDate(returnRecurrence.departure.toLocalDate()).boldify(),
                            toDate = returnRecurrence.seriesEnd?.toLocalDate()?.run { customDateTimeFormatters.formatShortDate(this).boldify() }
                        )
                    )
                }
            }
        }
    }

    /**
     * Only passes the new value on; _isReturnTripNextDay is set nowhere but in the collector, so
     * the shown state changes through the next wizard emission.
     */
    fun onReturnTripNextDayToggled(isToggled: Boolean) {
        onReturnTripNextDaySelected(OnReturnTripNextDaySelected.OnReturnTripNextDaySelectedParams(isToggled))
    }

    fun onNext() {
        navigator.navigateToDirection(ReturnTripSeriesFragmentDirections.actionReturnTripSeriesFragmentToReturnRideTimeFragment())
    }

    fun onBack() {
        // A missing role makes back do nothing. Driver and Passenger go back to the return trip
        // screen, and DriverOrPassenger goes to its stopover screen.
        when (rideWizardRepository.getWizard().role) {
            null -> Unit
            Role.Driver -> navigator.navigateToDirection(
                ReturnTripSeriesFragmentDirections.actionReturnTripSeriesFragmentToReturnTripFragment()
            )

            Role.DriverOrPassenger -> navigator.navigateToDirection(
                ReturnTripSeriesFragmentDirections.actionReturnTripSeriesFragmentToStopoverFragmentReturnTrip()
            )

            Role.Passenger -> navigator.navigateToDirection(
                ReturnTripSeriesFragmentDirections.actionReturnTripSeriesFragmentToReturnTripFragment()
            )
        }
    }

    fun onClose() {
        // The close use case runs before the navigator leaves for the home flow.
        onRideWizardClosed(BaseUseCase.None())
        navigator.navigateToFlow(NavigationFlow.HomeScreenFlow, true)
    }
}
