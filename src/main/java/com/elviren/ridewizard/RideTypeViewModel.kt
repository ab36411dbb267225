/*
 * Drives the wizard page where a ride is made single or recurring. A coroutine started at
 * construction collects the repository's wizardFlow and posts three LiveData values: the offered
 * ride types, the current outwards ride type, and whether Next is enabled. The page's handlers
 * read those values back. onTypeSelected checks a choice against the offered list before passing
 * it to its use case, onNext branches on the current type, and onBack branches on the wizard's
 * role taken from the repository.
 */
package com.elviren.ridewizard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnRideTypeSelected
import com.elviren.basedomain.usecase.ridewizard.OnRideWizardClosed
import com.elviren.basedomain.usecase.ridewizard.RideType
import com.elviren.basedomain.usecase.ridewizard.WizardMode
import com.elviren.baseui.base.BaseViewModel
import com.elviren.navigation.NavigationFlow
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData
import kotlinx.coroutines.launch

class RideTypeViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val onRideWizardClosed: OnRideWizardClosed,
    private val rideWizardRepository: RideWizardRepository,
    private val onRideTypeSelected: OnRideTypeSelected,
    private val navigator: Navigator,
) : BaseViewModel(coroutineContextProvider) {
    /**
     * Same shape as RoleViewModel.bottomNavState, which RoleFragment destructures as (step,
     * maxStep), so this is step 5 of 16.
     */
    val bottomNavState = Pair(5, 16)

    private val _rideType = MutableLiveData<RideType>()
    val rideType = _rideType.asLiveData()

    private val _isButtonEnabledState = MutableLiveData<Boolean>()
    val isButtonEnabledState = _isButtonEnabledState.asLiveData()

    private val _availableRideTypes = MutableLiveData<List<RideTypeSelected>>()
    val availableRideTypes = _availableRideTypes.asLiveData()

    init {
        // Collection runs on ioContext, so each update uses postValue rather than setValue.
        // Observers, and reads of .value, see a new value only after the main thread applies the
        // post.
        viewModelScope.launch(context = ioContext) {
            rideWizardRepository.wizardFlow.collect {
                val availableRideTypes = when (it.wizardMode) {
                    // New and Duplicate offer both types even when the wizard already holds one.
                    WizardMode.New, WizardMode.Duplicate -> listOf(RideTypeSelected.Single, RideTypeSelected.Recurrence)
                    // Other modes keep the ride type already chosen, if any
                    else -> when (it.outwardsRideType) {
                        is RideType.Recurrence -> listOf(RideTypeSelected.Recurrence)
                        is RideType.Single -> listOf(RideTypeSelected.Single)
                        null -> listOf(RideTypeSelected.Single, RideTypeSelected.Recurrence)
                    }
                }

                _availableRideTypes.postValue(availableRideTypes)

                _rideType.postValue(it.outwardsRideType)
                // Next stays disabled until the wizard holds an outwards ride type. onTypeSelected
                // does not set _rideType, so a pick only shows here once wizardFlow emits again.
                _isButtonEnabledState.postValue(it.outwardsRideType != null)
            }
        }
    }

    fun onClose() {
        onRideWizardClosed.invoke(BaseUseCase.None())
        navigator.navigateToFlow(NavigationFlow.HomeScreenFlow, true)
    }

    fun onNext() {
        when(_rideType.value) {
            null -> Unit
            is RideType.Recurrence -> {
                navigator.navigateToDirection(RideTypeFragmentDirections.actionRideTypeFragmentToSeriesFragment())
            }
            is RideType.Single -> {
                navigator.navigateToDirection(RideTypeFragmentDirections.actionRideTypeFragmentToSingleTripFragment())
            }
        }
    }

    fun onBack() {
        // Driver and DriverOrPassenger go back to the stopover page and Passenger to the role
        // page, matching where RoleViewModel.onNext sends each role. With no role set, back does
        // nothing.
        when(rideWizardRepository.getWizard().role) {
            null -> Unit
            Role.Driver -> navigator.navigateToDirection(RideTypeFragmentDirections.actionRideTypeFragmentToStopoverFragment())
            Role.DriverOrPassenger -> navigator.navigateToDirection(RideTypeFragmentDirections.actionRideTypeFragmentToStopoverFragment())
            Role.Passenger -> navigator.navigateToDirection(RideTypeFragmentDirections.actionRideTypeFragmentToRoleFragment())
        }
    }

    fun onTypeSelected(seriesOrSingle: RideTypeSelected) {
        val availableRideTypes = _availableRideTypes.value
        // A null list before the first wizard emission lets any choice through. Otherwise a type
        // that is not offered returns without calling the use case, for example Recurrence when
        // the list is only Single.
        if (availableRideTypes != null && availableRideTypes.contains(seriesOrSingle).not()) return

        onRideTypeSelected.invoke(when(seriesOrSingle) {
            RideTypeSelected.Recurrence -> OnRideTypeSelected.OnRideTypeSelectedParams.Recurrence
            RideTypeSelected.Single -> OnRideTypeSelected.OnRideTypeSelectedParams.Single
        })
    }
}
