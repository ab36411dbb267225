/*
 * Drives the return-trip stopover screen by turning the ride wizard's return start, stopovers and
 * end into view items, and by routing add, replace, delete and navigation actions. Init starts two
 * coroutines. One posts the start/end pair once and then rebuilds the item list on every wizard
 * emission. The other listens for locations picked on the search screen. The requestedAction field
 * links the two: onAdd or onStopoverSelected sets it before opening search, the next picked
 * location is applied as an add or a replace, and then it is cleared.
 */
package com.elviren.ridewizard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.repository.GeoRepository
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnAddStopoverReturnTrip
import com.elviren.basedomain.usecase.ridewizard.OnChangeStopoverReturnTrip
import com.elviren.basedomain.usecase.ridewizard.OnRemoveStopoverReturnTrip
import com.elviren.basedomain.usecase.ridewizard.OnRideWizardClosed
import com.elviren.basedomain.usecase.ridewizard.RideType
import com.elviren.basedomain.usecase.ridewizard.emptyAddress
import com.elviren.baseui.base.BaseViewModel
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.NavigationFlow
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StopoverReturnTripViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val rideWizardRepository: RideWizardRepository,
    private val geoRepository: GeoRepository,
    private val onRideWizardClosed: OnRideWizardClosed,
    private val navigator: Navigator,
    private val onAddStopover: OnAddStopoverReturnTrip,
    private val onRemoveStopover: OnRemoveStopoverReturnTrip,
    private val onChangeStopover: OnChangeStopoverReturnTrip,
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Holds the pending request for the next picked search location; while it is null, a pick
     * changes no stopovers.
     */
    private var requestedAction: RequestedAction? = null

    /**
     * Start and end of the return trip, with emptyAddress() used where the wizard has none; posted
     * once and not refreshed by later wizard emissions.
     */
    private val _startEnd = MutableLiveData<Pair<AddressWithLocation, AddressWithLocation>>()
    val startEnd: LiveData<Pair<AddressWithLocation, AddressWithLocation>> = _startEnd.asLiveData()

    private val _items = MutableLiveData<List<StopoverViewItem>>()
    val items: LiveData<List<StopoverViewItem>> = _items.asLiveData()

    val bottomNavState = Pair(9, 16)

    init {
        viewModelScope.launch(ioContext) {
            val wizard = rideWizardRepository.getWizard()
            _startEnd.postValue(Pair(wizard.returnStartPoint ?: emptyAddress(),
                wizard.returnEndPoint ?: emptyAddress()))

            rideWizardRepository.wizardFlow.collect { wizard ->
                _items.postValue(withContext(ioContext) {
                    // For two stopovers the list is Start, StartLongDivider, Stopover 0, Divider,
                    // Stopover 1, Space, AddButton, Space, End; with none it is Start, Space,
                    // AddButton, Space, End.
                    mutableListOf<StopoverViewItem>().apply {
                        add(StopoverViewItem.Start(wizard.returnStartPoint ?: emptyAddress()))
                        if (wizard.returnStopovers.isNotEmpty()) {
                            add(StopoverViewItem.StartLongDivider)
                            wizard.returnStopovers.forEachIndexed { index, address ->
                                val icon = getStopIconLetter(index)
                                add(StopoverViewItem.Stopover(index, icon, address))
                                // Dividers go only between stopovers, so n stopovers get n - 1 of
                                // them.
                                if (index != wizard.returnStopovers.size - 1) {
                                    add(StopoverViewItem.Divider)
                                }
                            }
                        }
                        // Below five stopovers the add button is offered; at five or more
                        // EndLongDivider takes its place, so five stops end with Stopover 4,
                        // EndLongDivider, End.
                        if (wizard.returnStopovers.size < 5) {
                            add(StopoverViewItem.Space)
                            add(StopoverViewItem.AddButton)
                            add(StopoverViewItem.Space)
                        } else {
                            add(StopoverViewItem.EndLongDivider)
                        }
                        add(StopoverViewItem.End(wizard.returnEndPoint ?: emptyAddress()))
                    }
                })
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Null emissions are skipped and leave requestedAction untouched, so the pending
            // request waits for a real pick.
            geoRepository.getPickedSearchLocation().collect { searchComment ->
                if (searchComment != null) {
                    requestedAction?.let {
                        if (it == RequestedAction.Add) {
                            onAddStopover.invoke(
                                OnAddStopoverReturnTrip.OnAddStopoverReturnTripParams(searchComment.addressWithLocation)
                            )
                        } else if (it is RequestedAction.Replace) {
                            onChangeStopover.invoke(
                                OnChangeStopoverReturnTrip.OnChangeStopoverReturnTripParams(
                                    it.toReplacePosition,
                                    searchComment.addressWithLocation
                                )
                            )
                        }
                    }
                    // Clearing after each non-null pick makes one search answer one request, and a
                    // repeated emission cannot apply it twice.
                    requestedAction = null
                }
            }
        }
    }

    fun onBack() {
        requestedAction = null
        navigator.navigateToDirection(StopoverFragmentReturnTripDirections.actionStopoverFragmentReturnTripToReturnTripFragment())
    }

    fun onClose() {
        requestedAction = null
        // The geo repository is cleared first, then the wizard-closed use case runs, and only then
        // does the home flow open.
        geoRepository.clear()
        onRideWizardClosed.invoke(BaseUseCase.None())
        navigator.navigateToFlow(NavigationFlow.HomeScreenFlow, true)
    }

    fun onNext() {
        requestedAction = null
        // Reads the wizard synchronously to choose the next screen: recurring rides go to the
        // series screen, single rides to the single-trip screen, and any other type leaves the
        // user here.
        when (rideWizardRepository.getWizard().returnRideType) {
            is RideType.Recurrence -> {
                navigator.navigateToDirection(StopoverFragmentReturnTripDirections.actionStopoverFragmentReturnTripToReturnTripSeriesFragment())
            }
            is RideType.Single -> {
                navigator.navigateToDirection(StopoverFragmentReturnTripDirections.actionStopoverFragmentReturnTripToReturnRideSingleTripFragment())
            }
            else -> {
            }
        }
    }

    fun onAdd() {
        // Set before navigating so that the pick collector in init appends the chosen location.
        requestedAction = RequestedAction.Add
        navigator.deepLinkNavigate(DeepLinkDestination.GenericSearch(
            hint = R.string.add_waypoint_lbl,
            iconRes = R.drawable.icon_plus,
            searchMode = "extended"))
    }

    fun onDelete(position: Int) {
        onRemoveStopover.invoke(OnRemoveStopoverReturnTrip.OnRemoveStopoverReturnTripParams(position))
    }

    fun onStopoverSelected(position: Int, addressWithLocation: AddressWithLocation) {
        // Remembers which list position to replace, and the current address is passed on to the
        // search destination.
        requestedAction = RequestedAction.Replace(position)
        navigator.deepLinkNavigate(DeepLinkDestination.GenericSearch(
            addressWithLocation = addressWithLocation,
            hint = R.string.add_waypoint_lbl,
            iconRes = R.drawable.icon_plus,
            searchMode = "extended"))
    }

}
