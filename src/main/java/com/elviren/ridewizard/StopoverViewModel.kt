/*
 * Drives the stopover step of the ride wizard. It exposes the outward start and end addresses and
 * a row list built from the wizard's outward stopovers, and it turns taps into navigation and
 * stopover use-case calls. The init block reads the wizard once for startEnd, then collects
 * wizardFlow and rebuilds the rows on each emission. Adding or editing a stopover takes two steps:
 * onAdd or onStopoverSelected records requestedAction and opens a search screen, then a second
 * collector applies that action to the picked location and clears it.
 */
package com.elviren.ridewizard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.repository.GeoRepository
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnAddStopover
import com.elviren.basedomain.usecase.ridewizard.OnChangeStopover
import com.elviren.basedomain.usecase.ridewizard.OnRemoveStopover
import com.elviren.basedomain.usecase.ridewizard.OnRideWizardClosed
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

class StopoverViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val rideWizardRepository: RideWizardRepository,
    private val geoRepository: GeoRepository,
    private val onRideWizardClosed: OnRideWizardClosed,
    private val navigator: Navigator,
    private val onAddStopover: OnAddStopover,
    private val onRemoveStopover: OnRemoveStopover,
    private val onChangeStopover: OnChangeStopover
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Pending request waiting for a picked search location; while it is null, picks are ignored.
     * It is set by onAdd and onStopoverSelected, and cleared after use and by onBack, onClose and
     * onNext.
     */
    private var requestedAction: RequestedAction? = null

    private val _startEnd = MutableLiveData<Pair<AddressWithLocation, AddressWithLocation>>()
    /**
     * Set once in init from a single getWizard read, so later wizardFlow changes do not update it;
     * missing points become emptyAddress().
     */
    val startEnd : LiveData<Pair<AddressWithLocation, AddressWithLocation>> = _startEnd.asLiveData()

    private val _items = MutableLiveData<List<StopoverViewItem>>()
    /**
     * Ordered rows for the screen, replaced as a whole on every wizard emission.
     */
    val items = _items.asLiveData()

    init {
        // Runs in order: startEnd is posted first, then collect suspends for as long as the flow
        // stays open.
        viewModelScope.launch(ioContext) {
            rideWizardRepository.getWizard().let {
                _startEnd.postValue(Pair(
                    it.outwardsStartPoint ?: emptyAddress(),
                    it.outwardsEndPoint ?: emptyAddress()
                ))
            }
            // postValue is used because this runs off the main thread.
            rideWizardRepository.wizardFlow.collect { rideWizard ->
                _items.postValue(withContext(ioContext) {
                    val list = mutableListOf<StopoverViewItem>()
                    // Example with two stopovers: Start, StartLongDivider, Stopover A (0),
                    // Divider, Stopover B (1), Space, AddButton, Space, End.
                    list.add(StopoverViewItem.Start(rideWizard.outwardsStartPoint ?: emptyAddress()))

                    // With no stopovers, Start is followed directly by the Space, AddButton, Space
                    // group.
                    if (rideWizard.outwardsStopovers.isNotEmpty()) {
                        list.add(StopoverViewItem.StartLongDivider)

                        // position is the index into outwardsStopovers, which onDelete and the
                        // Replace action use to address this stopover.
                        rideWizard.outwardsStopovers.forEachIndexed { index, it ->
                            list.add(
                                StopoverViewItem.Stopover(
                                    position = index,
                                    label = getStopIconLetter(index),
                                    addressWithLocation = it
                                )
                            )

                            // Dividers go only between stopovers, never after the last one.
                            if (index != rideWizard.outwardsStopovers.size-1) {
                                list.add(StopoverViewItem.Divider)
                            }
                        }
                    }

                    // With fewer than five stopovers another one can still be added
                    if (rideWizard.outwardsStopovers.size < 5) {
                        list.add(StopoverViewItem.Space)
                        list.add(StopoverViewItem.AddButton)
                        list.add(StopoverViewItem.Space)
                    } else {
                        // At five or more stopovers the add group is left out, so this list offers
                        // no way to add another.
                        list.add(StopoverViewItem.EndLongDivider)
                    }

                    list.add(StopoverViewItem.End(rideWizard.outwardsEndPoint ?: emptyAddress()))

                    return@withContext list
                })
            }
        }

        // Applies a pick only when a request is pending; a pick with no request changes nothing.
        viewModelScope.launch(Dispatchers.IO) {
            geoRepository.getPickedSearchLocation().collect {
                val action = requestedAction

                if (it != null && action != null) {
                    if (action == RequestedAction.Add) {
                        onAddStopover(OnAddStopover.OnAddStopoverParams(it.addressWithLocation))
                    } else if (action is RequestedAction.Replace) {
                        onChangeStopover(OnChangeStopover.OnChangeStopoverParams(action.toReplacePosition, it.addressWithLocation))
                    }

                    // Clearing makes each request apply once, so a repeated emission does not add
                    // or replace again.
                    requestedAction = null
                }
            }
        }
    }

    /**
     * Each navigation handler drops the pending request so a late pick is not applied after
     * leaving.
     */
    fun onBack() {
        requestedAction = null
        navigator.navigateToDirection(StopoverFragmentDirections.actionStopoverFragmentToRoleFragment())
    }

    fun onClose() {
        requestedAction = null
        // Clears search state and closes the wizard before returning to the home flow.
        geoRepository.clear()
        onRideWizardClosed(BaseUseCase.None())
        navigator.navigateToFlow(NavigationFlow.HomeScreenFlow, true)
    }

    fun onNext() {
        requestedAction = null
        navigator.navigateToDirection(StopoverFragmentDirections.actionStopoverFragmentToRideTypeFragment())
    }

    /**
     * The search result comes back through the picked-location collector in init, not as a return
     * value.
     */
    fun onAdd() {
        requestedAction = RequestedAction.Add
        navigator.deepLinkNavigate(DeepLinkDestination.GenericSearch(
            hint = R.string.add_waypoint_lbl,
            iconRes = R.drawable.icon_plus,
            searchMode = "extended"
        ))
    }

    /**
     * The position goes straight to the use case and leaves requestedAction unchanged.
     */
    fun onDelete(position: Int) {
        onRemoveStopover(OnRemoveStopover.OnRemoveStopoverParams(position))
    }

    /**
     * Remembers which stopover to replace and pre-fills the search with its current address.
     */
    fun onStopoverSelected(position: Int, addressWithLocation: AddressWithLocation) {
        requestedAction = RequestedAction.Replace(position)
        navigator.deepLinkNavigate(DeepLinkDestination.GenericSearch(
            addressWithLocation = addressWithLocation,
            hint = R.string.add_waypoint_lbl,
            iconRes = R.drawable.icon_plus,
            searchMode = "extended"))
    }

    val bottomNavState: Pair<Int, Int> = Pair(4, 16)

}

/**
 * Maps a zero-based index to a letter by char code: 0 gives 65, "A"; 4 gives "E".
 */
fun getStopIconLetter(index: Int): String {
    return (65+index).toChar().toString()
}
