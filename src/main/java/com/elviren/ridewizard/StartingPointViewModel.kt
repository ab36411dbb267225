/*
 * Backs the ride wizard's start-point step. It mirrors the wizard state from RideWizardRepository
 * into LiveData for the screen, loads quick-access addresses for the current start point, and
 * hands user actions to domain use cases. Only the wizardFlow collector writes screen state, and
 * none of the action methods sets the LiveData itself, so any change they cause reaches the screen
 * only if it comes back through wizardFlow. Choosing a start address by search takes two steps:
 * onStartFieldClicked opens the search and raises inputFromSearchRequested, and the collector of
 * GeoRepository's picked location submits a result only while that flag is up.
 */
package com.elviren.ridewizard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.repository.GeoRepository
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.GetQuickAccessAddresses
import com.elviren.basedomain.usecase.ridewizard.OnDeleteOutwardsTripComment
import com.elviren.basedomain.usecase.ridewizard.OnDeleteOutwardsTripStartAddress
import com.elviren.basedomain.usecase.ridewizard.OnOutwardsTripCommentSubmitted
import com.elviren.basedomain.usecase.ridewizard.OnOutwardsTripStartAddressSubmitted
import com.elviren.basedomain.usecase.ridewizard.OnQuickAccessStartSelected
import com.elviren.basedomain.usecase.ridewizard.OnRideWizardClosed
import com.elviren.basedomain.usecase.ridewizard.QuickAccess
import com.elviren.basedomain.usecase.ridewizard.QuickAccessResponse
import com.elviren.baseui.base.BaseViewModel
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.NavigationFlow
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StartingPointViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val getQuickAccessAddresses: GetQuickAccessAddresses,
    private val onQuickAccessSelected: OnQuickAccessStartSelected,
    private val onDeleteOutwardsTripMeetingPoint: OnDeleteOutwardsTripComment,
    private val onOutwardsTripCommentSubmitted: OnOutwardsTripCommentSubmitted,
    private val onOutwardsTripStartAddressSubmitted: OnOutwardsTripStartAddressSubmitted,
    private val onRideWizardClosed: OnRideWizardClosed,
    private val onDeleteOutwardsTripStartAddress: OnDeleteOutwardsTripStartAddress,
    private val geoRepository: GeoRepository,
    private val rideWizardRepository: RideWizardRepository,
    private val navigator: Navigator,
) : BaseViewModel(coroutineContextProvider) {

    /**
     * True from opening the search at the start field until one picked location is submitted or the
     * user moves on to the next step; the search-result collector submits only while it is set.
     */
    private var inputFromSearchRequested = false

    /**
     * Constant pair of 1 and 16, set once and never changed by this class.
     */
    val bottomNavState: Pair<Int, Int> = Pair(1, 16)

    private val _isButtonEnabledState: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Enabled exactly when the wizard state holds a start point; a null outwardsStartPoint posts
     * false.
     */
    val isButtonEnabledState: LiveData<Boolean> = _isButtonEnabledState.asLiveData()

    private val _startPoint: MutableLiveData<AddressWithLocation?> = MutableLiveData()
    val startPoint = _startPoint.asLiveData()

    private val _quickAccess: MutableLiveData<List<QuickAccess>> = MutableLiveData()
    val quickAccess = _quickAccess.asLiveData()

    private val _comment: MutableLiveData<String> = MutableLiveData()
    val comment = _comment.asLiveData()

    init {
        // Each wizardFlow emission refreshes start point, button state and comment through
        // postValue, which can be called from the IO context this collector runs on.
        viewModelScope.launch(ioContext) {
            rideWizardRepository.wizardFlow.collect { rideWizard ->
                _startPoint.postValue(rideWizard.outwardsStartPoint)
                _isButtonEnabledState.postValue(rideWizard.outwardsStartPoint != null)
                _comment.postValue(rideWizard.outwardsTripStartComment)

                // Quick-access addresses are requested again on every wizard emission, with the
                // current start point, which may be null, as the parameter.
                getQuickAccessAddresses.invoke(
                    GetQuickAccessAddresses.GetQuickAccessAddressesParams(
                        rideWizard.outwardsStartPoint)
                ) {
                    // Only a Right result replaces the list; any other result is ignored, so the
                    // previous quick-access entries stay in place.
                    if (it is Either.Right) {
                        val a = it.b as QuickAccessResponse
                        _quickAccess.value = a.list
                    }
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Null emissions are skipped outright, and a non-null one is used only if the flag is
            // raised at the moment it arrives.
            geoRepository.getPickedSearchLocation().collect { locationQuery ->
                if (locationQuery != null) {
                    // Only submit results of a search started from the start field
                    if (inputFromSearchRequested) {
                        onOutwardsTripStartAddressSubmitted(
                            OnOutwardsTripStartAddressSubmitted.OnOutwardsTripStartAddressSubmittedParams(
                                locationQuery.addressWithLocation,
                                locationQuery.comment)
                        )

                        // Lowering the flag after one submission means later picked locations are
                        // not submitted until the start field is opened again.
                        inputFromSearchRequested = false
                    }
                }
            }
        }
    }

    //TODO: error dialog
    fun onQuickAccessSelected(qA: QuickAccess) {
        // Passes the chosen entry's address and comment to the use case; the result is not read
        // here.
        onQuickAccessSelected.invoke(
            OnQuickAccessStartSelected.OnQuickAccessSelectedParams(
                qA.address,
                qA.comment)
        )
    }

    //TODO: error dialog
    fun onDeleteMeetingPoint() {
        // The use case invoked here is OnDeleteOutwardsTripComment, so this removes the outwards
        // trip comment.
        onDeleteOutwardsTripMeetingPoint.invoke(BaseUseCase.None())
    }

    //TODO: error dialog
    fun onSubmitMeetingPoint(meetingPoint: String) {
        onOutwardsTripCommentSubmitted.invoke(
            OnOutwardsTripCommentSubmitted.OnOutwardsTripCommentSubmittedParams(meetingPoint)
        )
    }

    /**
     * geoRepository is cleared first, then the app navigates to the home flow, and only afterwards
     * is the wizard-closed use case invoked.
     */
    fun onClose() {
        geoRepository.clear()
        navigator.navigateToFlow(NavigationFlow.HomeScreenFlow, true)
        onRideWizardClosed.invoke(BaseUseCase.None())
    }

    fun onNext() {
        // Lowering the flag here keeps a search result that arrives after leaving this step from
        // being submitted as the start address.
        inputFromSearchRequested = false
        navigator.navigateToDirection(
            StartingPointFragmentDirections.actionStartingPointFragmentToEndPointFragment()
        )
    }

    /**
     * Both branches open the same extended search with the start-point hint and pin icon; a
     * non-null address is also passed so the search opens with the current value.
     */
    fun onStartFieldClicked(address: AddressWithLocation?) {
        if (address == null) {
            // No current value
            navigator
                .deepLinkNavigate(
                    DeepLinkDestination.GenericSearch(
                    hint = R.string.startpoint_input_hint_txt,
                    iconRes = R.drawable.icon_location_pin,
                    searchMode = "extended"))
        } else {
            // existing value
            navigator
                .deepLinkNavigate(
                    DeepLinkDestination.GenericSearch(
                    addressWithLocation = address,
                    hint = R.string.startpoint_input_hint_txt,
                    iconRes = R.drawable.icon_location_pin,
                    searchMode = "extended"))
        }
        // Raised only after the navigation call, and stays up until a picked location is submitted
        // or onNext runs.
        inputFromSearchRequested = true
    }

    //TODO: error dialog
    fun onDeleteStartingPoint() {
        // The delete result is not observed; the screen reflects it only through a later
        // wizardFlow emission, if one comes.
        onDeleteOutwardsTripStartAddress.invoke(BaseUseCase.None())
    }
}
