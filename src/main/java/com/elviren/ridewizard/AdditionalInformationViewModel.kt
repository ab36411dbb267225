/*
 * Drives the additional-information step of the ride wizard. On creation it collects the
 * repository's wizard flow on the IO context and posts values derived from the role, the vehicle
 * choice and the flags into LiveData that the screen observes. Checkbox callbacks forward the new
 * value to the matching selection use case, and the displayed flags change only when the wizard
 * flow emits again. onShown loads the cost items and ladies-only visibility through callback use
 * cases. onNext, onBack and onClose pick the next destination, with onBack reading the current
 * wizard.
 */
package com.elviren.ridewizard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.CostItems
import com.elviren.basedomain.usecase.ridewizard.GetCostItemsState
import com.elviren.basedomain.usecase.ridewizard.GetIsLadiesOnlyState
import com.elviren.basedomain.usecase.ridewizard.OnBusinessTripSelected
import com.elviren.basedomain.usecase.ridewizard.OnCostSharingSelected
import com.elviren.basedomain.usecase.ridewizard.OnLadiesOnlySelected
import com.elviren.basedomain.usecase.ridewizard.OnOptionalMatchingSelected
import com.elviren.basedomain.usecase.ridewizard.OnRideWizardClosed
import com.elviren.basedomain.usecase.ridewizard.ReturnTripState
import com.elviren.basedomain.usecase.ridewizard.VehicleChoice
import com.elviren.basedomain.usecase.ridewizard.WizardMode
import com.elviren.baseui.base.BaseViewModel
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.NavigationFlow
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData
import kotlinx.coroutines.launch

class AdditionalInformationViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val onRideWizardClosed: OnRideWizardClosed,
    private val rideWizardRepository: RideWizardRepository,
    private val getCostItemsState: GetCostItemsState,
    private val getIsLadiesOnlyState: GetIsLadiesOnlyState,
    private val onCostSharingSelected: OnCostSharingSelected,
    private val onBusinessTripSelected: OnBusinessTripSelected,
    private val onLadiesOnlySelected: OnLadiesOnlySelected,
    private val onOptionalMatchingSelected: OnOptionalMatchingSelected,
    private val navigator: Navigator,
) : BaseViewModel(coroutineContextProvider = coroutineContextProvider) {

    /**
     * Starts as an empty list, so observers get a value before onShown's cost-items call succeeds.
     * A failed call leaves whatever value was there before.
     */
    private val _costItems = MutableLiveData<List<CostItems>>(emptyList())
    val costItems = _costItems.asLiveData()

    /**
     * Unset until the first wizard emission. The check handlers treat unset as editable, because
     * they only return on an explicit false.
     */
    private val _isCostSharingEditable = MutableLiveData<Boolean>()
    val isCostSharingEditable = _isCostSharingEditable.asLiveData()

    private val _isBusinessTripEditable = MutableLiveData<Boolean>()
    val isBusinessTripEditable = _isBusinessTripEditable.asLiveData()

    private val _isCostSharing = MutableLiveData<Boolean>()
    val isCostSharing = _isCostSharing.asLiveData()

    private val _isBusinessTrip = MutableLiveData<Boolean>()
    val isBusinessTrip = _isBusinessTrip.asLiveData()

    private val _isLadiesOnly = MutableLiveData<Boolean>()
    val isLadiesOnly = _isLadiesOnly.asLiveData()

    private val _isLadiesOnlyVisible = MutableLiveData<Boolean>()
    val isLadiesOnlyVisible = _isLadiesOnlyVisible.asLiveData()

    private val _isAutoMatching = MutableLiveData<Boolean>()
    val isAutoMatching = _isAutoMatching.asLiveData()

    private val _isAutoMatchingVisible = MutableLiveData<Boolean>()
    val isAutoMatchingVisible = _isAutoMatchingVisible.asLiveData()

    private val _isLuggageInfoVisible = MutableLiveData<Boolean>()
    val isLuggageInfoVisible = _isLuggageInfoVisible.asLiveData()

    private val _isButtonEnabledState = MutableLiveData(true)
    val isButtonEnabledState = _isButtonEnabledState.asLiveData()

    /**
     * Null until the first wizard emission. After that it is Passenger only when the role equals
     * Role.Passenger, and Other for every other role, including Driver and null.
     */
    private val _costSharingTextType = MutableLiveData<CostSharingTextType?>()
    val costSharingTextType = _costSharingTextType.asLiveData()

    /**
     * A fixed pair that is exposed as is and not derived from wizard state.
     */
    val bottomNavState: Pair<Int, Int> =
        Pair(15, 16)

    init {
        // Runs on ioContext, so every update uses postValue. Values reach observers later on the
        // main thread, and a burst of emissions can be coalesced into the latest one.
        viewModelScope.launch(ioContext) {
            rideWizardRepository.wizardFlow.collect {
                // These two flags are opposites. For a Driver role only auto-matching shows, and
                // for any other role, including null, only the luggage info shows.
                _isLuggageInfoVisible.postValue(it.role !is Role.Driver)
                _isAutoMatchingVisible.postValue(it.role is Role.Driver)

                // A pool vehicle locks both cost sharing and business trip. For example,
                // VehicleChoice.Pool posts false to both editable flags, which makes
                // onBusinessTripChecked and onCostSharingChecked ignore toggles.
                val isPoolVehicle = it.vehicleChoice is VehicleChoice.Pool
                _isBusinessTripEditable.postValue(isPoolVehicle.not())
                _isCostSharingEditable.postValue(isPoolVehicle.not())
                _isCostSharing.postValue(it.isCostSharing)
                _isBusinessTrip.postValue(it.isBusinessTrip)
                _isAutoMatching.postValue(it.isAutoMatching)
                _isLadiesOnly.postValue(it.isLadiesOnly)

                val costSharingTextType = if (it.role == Role.Passenger) {
                    CostSharingTextType.Passenger
                } else {
                    CostSharingTextType.Other
                }

                _costSharingTextType.postValue(costSharingTextType)
            }
        }
    }

    fun onCtaPaymentEmailClicked() {
        navigator.deepLinkNavigate(DeepLinkDestination.AddPaymentEmail)
    }

    /**
     * Ignores the toggle only when editability is known to be false. Because postValue is
     * asynchronous, value can still hold the flag from an earlier emission. isBusinessTrip itself
     * is not set here; it is only updated from the wizard flow.
     */
    fun onBusinessTripChecked(isChecked: Boolean) {
        if (_isBusinessTripEditable.value == false) {
            return
        }

        onBusinessTripSelected(
            OnBusinessTripSelected.OnBusinessTripSelectedParams(isChecked)
        )
    }

    /**
     * Same guard as onBusinessTripChecked, using the cost-sharing editable flag.
     */
    fun onCostSharingChecked(isChecked: Boolean) {
        if (_isCostSharingEditable.value == false) {
            return
        }

        onCostSharingSelected(
            OnCostSharingSelected.OnCostSharingSelectedParams(isChecked)
        )
    }

    /**
     * Not guarded: ladies-only and optional-matching toggles are forwarded regardless of role or
     * vehicle.
     */
    fun onLadiesOnlyChecked(isChecked: Boolean) {
        onLadiesOnlySelected(
            OnLadiesOnlySelected.OnLadiesOnlySelectedParams(isChecked)
        )
    }

    fun onOptionalMatchingChecked(isChecked: Boolean) {
        onOptionalMatchingSelected(
            OnOptionalMatchingSelected.OnOptionalMatchingSelectedParams(isChecked)
        )
    }

    /**
     * Notifies the closed use case first, then goes to the home flow with the back stack cleared,
     * so back navigation does not return into the wizard.
     */
    fun onClose() {
        onRideWizardClosed(BaseUseCase.None())
        navigator.navigateToFlow(
            flow = NavigationFlow.HomeScreenFlow,
            clearBackStack = true
        )
    }

    fun onNext() {
        navigator.navigateToDirection(
            AdditionalInformationFragmentDirections.actionAdditionalInformationFragmentToSummaryFragment()
        )
    }

    /**
     * Reads a synchronous snapshot from the repository rather than the LiveData, so the decision
     * does not depend on posted values having arrived.
     */
    fun onBack() {
        val wizard = rideWizardRepository.getWizard()

        when (wizard.role) {
            // With no role chosen yet, back does nothing.
            null -> {}
            Role.Passenger -> {
                // A passenger without a return trip goes back to the return-trip question in the
                // New, Duplicate, EditSequence and EditRecurringSequence modes, and to the outward
                // ride time in any other mode.
                if (wizard.returnTripState == ReturnTripState.Disabled) {
                    if (wizard.wizardMode is WizardMode.EditRecurringSequence) {
                        navigator.navigateToDirection(
                            AdditionalInformationFragmentDirections.actionAdditionalInformationFragmentToReturnTripFragment()
                        )
                    } else if (wizard.wizardMode is WizardMode.EditSequence) {
                        navigator.navigateToDirection(
                            AdditionalInformationFragmentDirections.actionAdditionalInformationFragmentToReturnTripFragment()
                        )
                    } else if (wizard.wizardMode == WizardMode.New || wizard.wizardMode == WizardMode.Duplicate) {
                        navigator.navigateToDirection(
                            AdditionalInformationFragmentDirections.actionAdditionalInformationFragmentToReturnTripFragment()
                        )
                    } else {
                        navigator.navigateToDirection(
                            AdditionalInformationFragmentDirections.actionAdditionalInformationFragmentToOutwardsRideTimeFragment()
                        )
                    }
                } else if (wizard.returnTripState == ReturnTripState.Enabled) {
                    navigator.navigateToDirection(
                        AdditionalInformationFragmentDirections.actionAdditionalInformationFragmentToReturnRideTimeFragment()
                    )
                }
            }
            else -> {
                navigator.navigateToDirection(
                    AdditionalInformationFragmentDirections.actionAdditionalInformationFragmentToDetourFragment()
                )
            }
        }

    }

    /**
     * Both calls report through onResult, and a Left result is ignored, keeping the previous
     * value. The fields are assigned with setValue, which LiveData only permits on the main
     * thread, so these callbacks must be delivered there.
     */
    fun onShown() {
        getCostItemsState(
            BaseUseCase.None(),
            onResult = {
                when (it) {
                    is Either.Left -> {
                        // no error handling
                    }

                    is Either.Right -> _costItems.value = it.b.costItems
                }
            }
        )

        // isLadiesOnlyVisible stays unset until this call returns a Right result.
        getIsLadiesOnlyState(
            BaseUseCase.None(),
            onResult = {
                when (it) {
                    is Either.Left -> {
                        // no error handling
                    }

                    is Either.Right -> _isLadiesOnlyVisible.value = it.b.isVisible
                }
            }
        )
    }

}
