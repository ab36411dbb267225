/*
 * Backs the detour step of the ride wizard. It mirrors the detour from the repository's wizard
 * flow into LiveData and derives the minus and plus button states from each value. Plus and minus
 * clicks do not change the value here; they hand a direction to the detour-change use case, and
 * the screen shows only what the wizard flow emits. The remaining callbacks navigate to
 * neighbouring steps or close the wizard.
 */
package com.elviren.ridewizard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnDetourChanged
import com.elviren.basedomain.usecase.ridewizard.OnRideWizardClosed
import com.elviren.baseui.base.BaseViewModel
import com.elviren.navigation.NavigationFlow
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData
import kotlinx.coroutines.launch

class DetourViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val onRideWizardClosed: OnRideWizardClosed,
    private val rideWizardRepository: RideWizardRepository,
    private val onDetourChanged: OnDetourChanged,
    private val navigator: Navigator,
) : BaseViewModel(coroutineContextProvider) {

    private val _detour: MutableLiveData<Int> = MutableLiveData()
    val detour: LiveData<Int> = _detour.asLiveData()

    private val _minusBtnState: MutableLiveData<Boolean> = MutableLiveData()
    val minusBtnState: LiveData<Boolean> = _minusBtnState.asLiveData()
    private val _plusBtnState: MutableLiveData<Boolean> = MutableLiveData()
    val plusBtnState: LiveData<Boolean> = _plusBtnState.asLiveData()

    private val _isButtonEnabledState: MutableLiveData<Boolean> = MutableLiveData(true)
    val isButtonEnabledState: LiveData<Boolean> = _isButtonEnabledState.asLiveData()


    val bottomNavState = Pair(14, 16)

    init {
        // The collection lasts as long as viewModelScope and runs on ioContext, which is why every
        // update uses postValue instead of setValue.
        viewModelScope.launch(ioContext) {
            rideWizardRepository.wizardFlow.collect { wizard ->
                _detour.postValue(wizard.detour)
                // Button states are recomputed from the same emitted value, so they follow each
                // detour the flow delivers.
                manageButtonsState(wizard.detour)
            }
        }
    }

    fun onClose() {
        onRideWizardClosed(BaseUseCase.None())
        navigator.navigateToFlow(NavigationFlow.HomeScreenFlow, true)
    }

    fun onNext() {
        navigator.navigateToDirection(
            DetourFragmentDirections
                .actionDetourFragmentToAdditionalInformationFragment()
        )
    }

    fun onBack() {
        navigator.navigateToDirection(
            DetourFragmentDirections
                .actionDetourFragmentToFreeSeatsFragment()
        )
    }

    fun onPlusClicked() {
        // Plus passes true and minus passes false; no bounds are checked here, so the limits rely
        // on the button states.
        onDetourChanged(OnDetourChanged.OnDetourChangedParams(true))
    }

    fun onMinusClicked() {
        onDetourChanged(OnDetourChanged.OnDetourChangedParams(false))
    }

    // Disables the minus button at the lowest detour (5) and the plus button at the highest (60).
    internal fun manageButtonsState(detour: Int) {
        _minusBtnState.postValue(detour != 5)
        _plusBtnState.postValue(detour != 60)
    }
}
