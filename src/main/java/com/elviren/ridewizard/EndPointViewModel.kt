/*
 * Backs the screen where the outward trip's end point is chosen. One coroutine collects the wizard
 * state from `rideWizardRepository` and republishes the end point. For each state it also runs
 * route validation to set the field error and the button state, and loads quick-access addresses
 * for that end point. A second coroutine takes locations picked in the search and submits them
 * only while `inputFromSearchRequested` is set. `onEndFieldClicked` sets that flag; `onNext`,
 * `onBack` and a submission clear it. The remaining methods forward user actions to use cases and
 * the `navigator`.
 */
package com.elviren.ridewizard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.repository.GeoRepository
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.GetQuickAccessAddresses
import com.elviren.basedomain.usecase.ridewizard.OnDeleteOutwardsTripEndAddress
import com.elviren.basedomain.usecase.ridewizard.OnOutwardsTripEndAddressNextPage
import com.elviren.basedomain.usecase.ridewizard.OnOutwardsTripEndAddressSubmitted
import com.elviren.basedomain.usecase.ridewizard.OnOutwardsTripRouteValidation
import com.elviren.basedomain.usecase.ridewizard.OnQuickAccessEndSelected
import com.elviren.basedomain.usecase.ridewizard.OnRideWizardClosed
import com.elviren.basedomain.usecase.ridewizard.QuickAccess
import com.elviren.baseui.base.BaseViewModel
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.NavigationFlow
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EndPointViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val getQuickAccessAddresses: GetQuickAccessAddresses,
    private val onQuickAccessSelected: OnQuickAccessEndSelected,
    private val onOutwardsTripEndAddressSubmitted: OnOutwardsTripEndAddressSubmitted,
    private val onRideWizardClosed: OnRideWizardClosed,
    private val onDeleteOutwardsTripEndAddress: OnDeleteOutwardsTripEndAddress,
    private val onOutwardsTripValidation: OnOutwardsTripRouteValidation,
    private val geoRepository: GeoRepository,
    private val rideWizardRepository: RideWizardRepository,
    private val onOutwardsTripEndAddressNextPage: OnOutwardsTripEndAddressNextPage,
    private val navigator: Navigator
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Set once this screen opens the search, and cleared after one picked location is submitted or
     * when the user leaves this screen. Picked locations are ignored while it is false.
     */
    private var inputFromSearchRequested = false
    /**
     * True only after validation returns `Either.Right`; any failure sets it to false, whatever
     * the failure type.
     */
    private val _isButtonEnabledState = MutableLiveData<Boolean>()
    val isButtonEnabledState: LiveData<Boolean> = _isButtonEnabledState.asLiveData()

    /**
     * Nullable because the wizard's `outwardsEndPoint` may be unset. It is written with
     * `postValue` from the background collector.
     */
    private val _endPoint = MutableLiveData<AddressWithLocation?>()
    val endPoint = _endPoint.asLiveData()

    /**
     * Cleared to null when validation succeeds. A failure that is not a `RideWizardFailure`
     * disables the button but leaves the previous error in place.
     */
    private val _fieldError = MutableLiveData<Failure.RideWizardFailure?>()
    val fieldError: LiveData<Failure.RideWizardFailure?> = _fieldError.asLiveData()

    /**
     * Replaced only on a `Right` result, so a failed lookup keeps the last list shown.
     */
    private val _quickAccess = MutableLiveData<List<QuickAccess>>()
    val quickAccess: LiveData<List<QuickAccess>> = _quickAccess.asLiveData()


    val bottomNavState: Pair<Int, Int> = Pair(2, 16)


    init {
        // Runs for every wizard emission until `viewModelScope` is cancelled. Each emission
        // recomputes the end point, validation and quick access together.
        viewModelScope.launch(ioContext) {
            rideWizardRepository.wizardFlow.collect { rideWizard ->
                _endPoint.postValue(rideWizard.outwardsEndPoint)
                // Validation takes no parameters, so it checks whatever route state the use case
                // reads itself.
                onOutwardsTripValidation(BaseUseCase.None()) {
                    if (it is Either.Right) {
                        _fieldError.value = null
                        _isButtonEnabledState.value = true
                    }
                    it.onFailure { failure ->
                        if (failure is Failure.RideWizardFailure) {
                            _fieldError.value = failure
                        }
                        _isButtonEnabledState.value = false
                    }
                }
                // The current end point is passed, possibly null, so the list can depend on what
                // is already chosen.
                getQuickAccessAddresses(
                    GetQuickAccessAddresses.GetQuickAccessAddressesParams(rideWizard.outwardsEndPoint)
                ) {
                    if (it is Either.Right) {
                        _quickAccess.setValue(it.b.list)
                    }
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Null emissions are skipped entirely.
            geoRepository.getPickedSearchLocation().collect {
                it?.let {
                    if (inputFromSearchRequested) {
                        onOutwardsTripEndAddressSubmitted(
                            OnOutwardsTripEndAddressSubmitted.OnOutwardsTripEndAddressSubmittedParams(
                                it.addressWithLocation, it.comment
                            )
                        )
                        // Reset after one submission, so later emissions are ignored until the
                        // field is clicked again.
                        inputFromSearchRequested = false
                    }
                }
            }
        }
    }

    /**
     * Only the entry's address and comment are passed on; other `QuickAccess` fields are not used
     * here.
     */
    fun onQuickAccessSelected(qA: QuickAccess) {
        onQuickAccessSelected(
            OnQuickAccessEndSelected.OnQuickAccessEndSelectedParams(
                qA.address,
                qA.comment
            )
        )
    }

    /**
     * Clears the geo repository's state before leaving. It then navigates to the home flow,
     * passing `true`, and only after that reports the wizard as closed.
     */
    fun onClose() {
        geoRepository.clear()
        navigator.navigateToFlow(NavigationFlow.HomeScreenFlow, true)
        onRideWizardClosed(BaseUseCase.None())
    }

    /**
     * Clearing the flag first stops a later picked location from being submitted as this end point
     * after leaving. Navigation happens before the next-page use case runs.
     */
    fun onNext() {
        inputFromSearchRequested = false
        navigator.navigateToDirection(
            EndPointFragmentDirections.actionEndPointFragmentToRoleFragment()
        )
        onOutwardsTripEndAddressNextPage(BaseUseCase.None())
    }

    /**
     * Unlike `onNext`, no use case is called when going back.
     */
    fun onBack() {
        inputFromSearchRequested = false
        navigator.navigateToDirection(
            EndPointFragmentDirections.actionEndPointFragmentToStartingPointFragment()
        )
    }

    /**
     * With null the search opens empty; otherwise it is prefilled with the current address. Both
     * branches use the same hint, icon, "extended" mode and destination flag.
     */
    fun onEndFieldClicked(addressWithLocation: AddressWithLocation?) {
        if (addressWithLocation == null) {
            navigator.deepLinkNavigate(
                DeepLinkDestination.GenericSearch(
                    hint = R.string.endpoint_input_hint,
                    iconRes = R.drawable.icon_flag_1,
                    searchMode = "extended",
                    isDestination = true
                )
            )
        } else {
            navigator.deepLinkNavigate(
                DeepLinkDestination.GenericSearch(
                    addressWithLocation = addressWithLocation,
                    hint = R.string.endpoint_input_hint,
                    iconRes = R.drawable.icon_flag_1,
                    searchMode = "extended",
                    isDestination = true
                )
            )

        }
        // Set after navigating, so the next non-null picked location is submitted as the end
        // address.
        inputFromSearchRequested = true
    }

    /**
     * Takes no parameters; the use case decides which stored end address to remove.
     */
    fun onDeleteEndPoint() {
        onDeleteOutwardsTripEndAddress(BaseUseCase.None())
    }
}
