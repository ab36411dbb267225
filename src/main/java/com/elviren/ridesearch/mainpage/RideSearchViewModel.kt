/*
 * Backs the ride search screen by keeping a RideSearchState and a search-button flag in LiveData
 * for the UI. State is loaded through getRideSearchState and changed through the repository and
 * use cases. Start and end are picked on a separate search page: a field click records which field
 * was requested and navigates there, then the pick-location flow collected in init writes the
 * chosen address into the matching end and reloads via onShown. The button is enabled only while
 * both addresses are set, and a search first updates the history and then navigates to results.
 */
package com.elviren.ridesearch.mainpage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.repository.GeoRepository
import com.elviren.basedomain.repository.RideSearchRepository
import com.elviren.basedomain.usecase.ridesearch.AddressWithValue
import com.elviren.basedomain.usecase.ridesearch.ClearRideSearchState
import com.elviren.basedomain.usecase.ridesearch.GetRideSearchState
import com.elviren.basedomain.usecase.ridesearch.RideSearchState
import com.elviren.basedomain.usecase.ridesearch.SearchHistoryEntry
import com.elviren.basedomain.usecase.ridesearch.SwitchStartAndEnd
import com.elviren.basedomain.usecase.ridesearch.UpdateRideSearchHistory
import com.elviren.baseui.base.BaseViewModel
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.Navigator
import com.elviren.ridesearch.R
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.launch

class RideSearchViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val navigator: Navigator,
    private val getRideSearchState: GetRideSearchState,
    private val clearRideSearchState: ClearRideSearchState,
    private val rideSearchRepository: RideSearchRepository,
    private val switchStartAndEnd: SwitchStartAndEnd,
    private val geoRepository: GeoRepository,
    private val updateRideSearchHistory: UpdateRideSearchHistory
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Stays empty until onShown gets a Right result, so handlers that use ?.copy or ?.let do
     * nothing before that.
     */
    private val _state = MutableLiveData<RideSearchState>()
    val state: LiveData<RideSearchState> = _state.asLiveData()

    /**
     * Starts false, so onSearchRideClicked ignores clicks until refreshValidateButtonState has
     * posted true.
     */
    private val _btnStateIsEnabled = MutableLiveData(false)
    val btnStateIsEnabled: LiveData<Boolean> = _btnStateIsEnabled.asLiveData()

    // Needed to know which search field user clicked last, start-location or end-location
    // in order update the corresponding search field value
    // after the returning from search page
    private var lastRequestedInput: LastRequestedInput? = null

    init {
        // Collects for the ViewModel's whole lifetime on ioContext. Null pick results are skipped.
        viewModelScope.launch(ioContext) {
            geoRepository.getPickedSearchLocation().collect { pickResult ->
                if (pickResult != null) {
                    // The target is reset after use, so a later emission without a new field click
                    // falls into the no-op branch and is not applied.
                    when (lastRequestedInput) {
                        LastRequestedInput.End -> {
                            rideSearchRepository.setEnd(pickResult.addressWithLocation)
                            resetLastRequestedInput()
                            onShown()
                        }

                        LastRequestedInput.Start -> {
                            rideSearchRepository.setStart(pickResult.addressWithLocation)
                            resetLastRequestedInput()
                            onShown()
                        }
                        else -> { /* No-op */
                        }
                    }
                }
            }
        }
    }

    private fun resetLastRequestedInput() {
        lastRequestedInput = null
    }

    /**
     * A Left result is ignored, which leaves the previous state and button flag as they were.
     */
    fun onShown() {
        getRideSearchState(BaseUseCase.None()) {
            if (it is Either.Right) {
                val rideSearchState = it.b
                _state.value = rideSearchState
                refreshValidateButtonState(rideSearchState)
            }
        }
    }

    /**
     * This does the same reset as onDestroy, so the clear use case runs on whichever of the two
     * happens.
     */
    override fun onCleared() {
        super.onCleared()
        clearRideSearchState(BaseUseCase.None())
        resetLastRequestedInput()
    }

    fun onDestroy() {
        clearRideSearchState(BaseUseCase.None())
        resetLastRequestedInput()
    }

    /**
     * Only the two address fields are replaced in the current state. The button is recomputed
     * because either swapped address may be null.
     */
    fun onSwitchAddressesClicked() {
        switchStartAndEnd(BaseUseCase.None()) {
            if (it is Either.Right) {
                val addressWithValues = it.b
                _state.value = _state.value?.copy(
                    startAddress = addressWithValues.start,
                    endAddress = addressWithValues.end
                )
                _state.value?.let { refreshValidateButtonState(it) }
            }
        }
    }

    /**
     * The field must be recorded before navigating so the returning pick lands on the start field.
     * The current start text is passed so the search page can prefill it.
     */
    fun onStartFieldClicked() {
        lastRequestedInput = LastRequestedInput.Start
        navigator.deepLinkNavigate(
            DeepLinkDestination.GenericSearch(
                _state.value?.startAddress?.value,
                R.string.ride_search_start_location_field_txt,
                R.drawable.icon_location_pin,
                "extended"
            )
        )
    }

    /**
     * Mirrors onStartFieldClicked, with the end label, a flag icon and an extra true argument.
     */
    fun onEndFieldClicked() {
        lastRequestedInput = LastRequestedInput.End
        navigator.deepLinkNavigate(
            DeepLinkDestination.GenericSearch(
                _state.value?.endAddress?.value,
                R.string.ride_search_end_location_field_txt,
                R.drawable.icon_flag_1,
                "extended",
                true
            )
        )
    }

    /**
     * with(date) replaces only the date part and keeps the stored time of day. The button is not
     * refreshed because the addresses are unchanged.
     */
    fun onDateSelected(date: LocalDate) {
        _state.value?.dateTime?.with(date)?.let { dateTime ->
            rideSearchRepository.setDateTime(dateTime)
            getRideSearchState(BaseUseCase.None()) {
                if (it is Either.Right) {
                    _state.value = it.b
                }
            }
        }
    }

    /**
     * with(time) replaces only the time of day and keeps the stored date.
     */
    fun onTimeSelected(time: LocalTime) {
        _state.value?.dateTime?.with(time)?.let { dateTime ->
            rideSearchRepository.setDateTime(dateTime)
            getRideSearchState(BaseUseCase.None()) {
                if (it is Either.Right) {
                    _state.value = it.b
                }
            }
        }
    }

    /**
     * Stores the value the repository returns rather than the argument, so the repository decides
     * the final value.
     */
    fun onIsDepartureChange(isDeparture: Boolean) {
        val newIsDeparture = rideSearchRepository.setIsDeparture(isDeparture)
        _state.value = _state.value?.copy(isDeparture = newIsDeparture)
    }

    /**
     * The !! calls rely on the button flag, which is true only when both addresses were non-null
     * at the last refresh. Navigation happens only after a Right history update.
     */
    fun onSearchRideClicked() {
        if (_btnStateIsEnabled.value!!) {
            _state.value?.let { state ->

                updateRideSearchHistory(
                    UpdateRideSearchHistory.UpdateRideSearchHistoryParams(
                        state.startAddress!!.value,
                        state.endAddress!!.value
                    )
                ) {
                    if (it is Either.Right) {
                        val rideSearchHistory = it.b
                        _state.value = _state.value?.copy(
                            searchHistory = rideSearchHistory.list,
                        )

                        navigator.navigateToDirection(
                            RideSearchFragmentDirections.actionRideSearchFragmentToSearchResultsFragment()
                        )
                    }

                }
            }
        }
    }

    /**
     * The result is posted from ioContext, so the flag changes after this call returns and not
     * inside it.
     */
    private fun refreshValidateButtonState(state: RideSearchState) {
        viewModelScope.launch(ioContext) {
            val isEnabled = state.startAddress != null && state.endAddress != null
            _btnStateIsEnabled.postValue(isEnabled)
        }
    }

    /**
     * Display values are built locally from the entry's formatted strings instead of reloading the
     * state through the use case.
     */
    fun onHistoryEntrySelected(entry: SearchHistoryEntry) {
        rideSearchRepository.setStart(entry.from)
        rideSearchRepository.setEnd(entry.to)

        _state.value = _state.value?.copy(
            startAddress = AddressWithValue(entry.fromFormatted, entry.from),
            endAddress = AddressWithValue(entry.toFormatted, entry.to)
        )

        _state.value?.let { refreshValidateButtonState(it) }
    }

    /**
     * Records which field started the search navigation. Null means no pick is expected.
     */
    private sealed class LastRequestedInput {
        data object Start : LastRequestedInput()
        data object End : LastRequestedInput()
    }
}
