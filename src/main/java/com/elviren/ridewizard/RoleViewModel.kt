/*
 * Holds the state of the wizard's role page and turns its events into navigation and use case
 * calls. A coroutine started at construction collects wizardFlow and posts the current role,
 * whether Next is enabled, and which roles may be chosen. onRoleSelected checks a role against
 * that list before invoking its use case. onNext branches on the posted role, while onBack and
 * onClose do not depend on it.
 */
package com.elviren.ridewizard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnRideWizardClosed
import com.elviren.basedomain.usecase.ridewizard.OnRoleSelected
import com.elviren.basedomain.usecase.ridewizard.VehicleChoice
import com.elviren.basedomain.usecase.ridewizard.WizardMode
import com.elviren.baseui.base.BaseViewModel
import com.elviren.navigation.NavigationFlow
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData
import kotlinx.coroutines.launch

class RoleViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val onRideWizardClosed: OnRideWizardClosed,
    private val rideWizardRepository: RideWizardRepository,
    private val onRoleSelected: OnRoleSelected,
    private val navigator: Navigator,
) : BaseViewModel(coroutineContextProvider) {
    val bottomNavState = Pair(3, 16)

    /**
     * Starts as an empty list rather than null. Until the first wizard emission, onRoleSelected
     * therefore rejects every role, because contains is false on an empty list.
     */
    private val _availableRoles = MutableLiveData<List<Role>>(emptyList())
    val availableRoles = _availableRoles.asLiveData()

    private val _role = MutableLiveData<Role>()
    val role = _role.asLiveData()

    private val _isButtonEnabledState = MutableLiveData<Boolean>()
    val isButtonEnabledState = _isButtonEnabledState.asLiveData()

    init {
        viewModelScope.launch(context = ioContext) {
            rideWizardRepository.wizardFlow.collect {
                _role.postValue(it.role)
                // Next is enabled only once the wizard has a role. onRoleSelected does not set
                // _role, so a pick only shows here after wizardFlow emits it.
                _isButtonEnabledState.postValue(it.role != null)

                // A pool vehicle only allows the driver-or-passenger role
                val availableRoles = when {
                    // Order matters: Pool is checked before New and Duplicate, so the pool
                    // restriction applies in every mode.
                    it.vehicleChoice == VehicleChoice.Pool -> listOf(Role.DriverOrPassenger)
                    it.wizardMode == WizardMode.New ->       listOf(Role.Driver, Role.Passenger, Role.DriverOrPassenger)
                    it.wizardMode == WizardMode.Duplicate -> listOf(Role.Driver, Role.Passenger, Role.DriverOrPassenger)
                    else -> listOf(Role.Driver, Role.Passenger, Role.DriverOrPassenger)
                }

                _availableRoles.postValue(availableRoles)
            }
        }
    }

    fun onClose() {
        onRideWizardClosed.invoke(BaseUseCase.None())
        navigator.navigateToFlow(NavigationFlow.HomeScreenFlow, true)
    }

    fun onNext() {
        when(_role.value) {
            null -> Unit
            Role.Driver -> navigator.navigateToDirection(RoleFragmentDirections.actionRoleFragmentToStopoverFragment())
            Role.DriverOrPassenger -> navigator.navigateToDirection(RoleFragmentDirections.actionRoleFragmentToStopoverFragment())
            // Passenger skips the stopover page and goes straight to ride type, and
            // RideTypeViewModel.onBack mirrors this.
            Role.Passenger -> navigator.navigateToDirection(RoleFragmentDirections.actionRoleFragmentToRideTypeFragment())
        }
    }

    fun onBack() {
        // Back always returns to the end point page, whatever role is set.
        navigator.navigateToDirection(RoleFragmentDirections.actionRoleFragmentToEndPointFragment())
    }

    fun onRoleSelected(role: Role) {
        val availableRoles = _availableRoles.value
        if (availableRoles != null && availableRoles.contains(role).not()) return

        onRoleSelected.invoke(OnRoleSelected.OnRoleSelectedParams(role))
    }
}
