/*
 * Drives a location-picking screen where a typed query, saved points of interest, the device
 * location and a draggable map pin all resolve to one picked address, which is submitted through a
 * pick use case before navigating up. Screen state is exposed as read-only flows backed by private
 * mutable ones. The init block starts four long-running collectors: button enablement, debounced
 * text search, pin reverse-geocoding and points-of-interest list filtering. The private
 * finalPickedLocation is shared by every selection path and is what onFinalizeLocation submits.
 * onCreated should run first, since it sets the icon that pin drags and search selections restore.
 */
package com.elviren.baseui.common.searchnew

import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.R
import com.elviren.basedomain.DeleteSearchEntry
import com.elviren.basedomain.SaveSearchLocation
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.poiStreetPostCodeCity
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.onFailureSuspending
import com.elviren.basedomain.onSuccess
import com.elviren.basedomain.repository.AddressWithComment
import com.elviren.basedomain.repository.GeoRepository
import com.elviren.basedomain.usecase.PickSearchLocation
import com.elviren.basedomain.usecase.PointOfInterestCategory
import com.elviren.basedomain.usecase.SearchForLocationNew
import com.elviren.basedomain.usecase.SearchLocationResult
import com.elviren.basedomain.usecase.SearchPointOfInterestLocations
import com.elviren.basedomain.usecase.ridewizard.ResolveCoordinatesToAddress
import com.elviren.baseui.base.BaseViewModel
import com.elviren.location.LocationManager
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.misc.Event
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

/**
 * searchPointOfInterestLocations is read only inside init, so it is a plain constructor parameter
 * while every other dependency is kept as a property.
 */
@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class NewSearchViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    searchPointOfInterestLocations: SearchPointOfInterestLocations,
    private val locationManager: LocationManager,
    private val resolveCoordinatesToAddress: ResolveCoordinatesToAddress,
    private val searchForLocation: SearchForLocationNew,
    private val geoRepository: GeoRepository,
    private val pickSearchLocation: PickSearchLocation,
    private val saveSearchLocation: SaveSearchLocation,
    private val deleteSearchEntry: DeleteSearchEntry,
    private val navigator: Navigator,
) : BaseViewModel(coroutineContextProvider) {
    /**
     * Stays -1 until onCreated stores the caller's icon; it is restored on pin drags and search
     * picks, and is the fallback when no points-of-interest category is selected.
     */
    private var originalIconRes: Int = -1

    /**
     * Written both by user typing and by setQueryFromAddress, so picking an address also rewrites
     * the visible query and feeds the debounced search collector.
     */
    private val _query = MutableStateFlow("")

    val query = _query.asStateFlow()

    /**
     * Seeded with null so a new collector immediately receives "no error". Replay 1 with
     * DROP_OLDEST means tryEmit always succeeds, and a newer failure replaces an older one.
     */
    private val _error = MutableSharedFlow<Failure?>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST).apply {
        tryEmit(null)
    }
    val error = _error.asSharedFlow()

    /**
     * Seeded with null so the drag collector starts at once and treats null as "reuse the current
     * pick" rather than geocoding a coordinate.
     */
    private val _mapDragLocation = MutableSharedFlow<Location?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST).apply {
        tryEmit(null)
    }

    /**
     * Starts as InitialEmpty; the search collector ignores every value except FocusSearch.
     */
    private val _screenFocusState = MutableStateFlow<ScreenFocusState>(ScreenFocusState.InitialEmpty)
    val screenFocusState = _screenFocusState.asStateFlow()

    private val _pickerState = MutableStateFlow<PickerState?>(null)
    val pickerState = _pickerState.asStateFlow()

    private val _mapLookAt = MutableStateFlow<Event<Location>?>(null)
    val mapLookAt = _mapLookAt.asStateFlow()

    private val _resultList = MutableStateFlow<SearchResultState?>(null)
    val resultList = _resultList.asStateFlow()

    private val _isButtonEnabled = MutableStateFlow(false)
    val isButtonEnabled = _isButtonEnabled.asStateFlow()
    /**
     * Has no initial value, so collectors see nothing until the first search starts; replay 1 then
     * keeps only the latest flag.
     */
    private val _isQueryLoading = MutableSharedFlow<Boolean>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val isQueryloading = _isQueryLoading.asSharedFlow()

    /**
     * The address onFinalizeLocation will submit. Null means nothing has been picked yet, which
     * also keeps the confirm button disabled.
     */
    private val finalPickedLocation = MutableStateFlow<AddressWithComment?>(null)

    private val _poiLocations = MutableStateFlow<List<PointOfInterestCategory>?>(null)
    val poiLocations = _poiLocations.asStateFlow()

    private val _selectedCategory = MutableStateFlow<PointOfInterestCategory?>(null)
    val selectedCategory = _selectedCategory.asStateFlow()

    private val _pointOfInterestListState = MutableStateFlow<PointOfInterestSearchContainerState>(PointOfInterestSearchContainerState.Collapsed)
    val pointOfInterestListState = _pointOfInterestListState.asStateFlow()

    private val _pointOfInterestListContentState = MutableStateFlow<PointOfInterestSearchContainerContent?>(null)
    val pointOfInterestListContentState = _pointOfInterestListContentState.asStateFlow()

    /**
     * Cached from the init load and read by the points-of-interest filter collector; both lists
     * stay empty until that load succeeds.
     */
    private var pointOfInterestCompanyLocationList = emptyList<AddressWithComment>()
    private var pointOfInterestFavoriteLocationsList = emptyList<AddressWithComment>()

    private val _pointOfInterestSearchQuery = MutableStateFlow("")
    val pointOfInterestSearchQuery = _pointOfInterestSearchQuery.asStateFlow()
    private val _myLocationLoading = MutableStateFlow(false)
    val myLocationLoading = _myLocationLoading.asStateFlow()

    private val _pickerIcon = MutableStateFlow<Int?>(null)
    val pickerIcon = _pickerIcon.asStateFlow()

    init {
        // Builds categories in the order company, home, work, favorites, skipping empty lists and
        // absent home/work. For example, no company entries, a home address, no work address and 3
        // favorites gives [home, favorites].
        searchPointOfInterestLocations(BaseUseCase.None()) {
            it.onSuccess {
                val list = mutableListOf<PointOfInterestCategory>()
                if (it.company.list.isNotEmpty()) {
                    list.add(it.company)
                }
                if (it.home != null) {
                    list.add(it.home!!)
                }
                if (it.work != null) {
                    list.add(it.work!!)
                }
                if (it.favorites.list.isNotEmpty()) {
                    list.add(it.favorites)
                }
                _poiLocations.value = list.toList()
                pointOfInterestCompanyLocationList = it.company.list
                pointOfInterestFavoriteLocationsList = it.favorites.list
            }
        }

        // Keeps the confirm button in step with whether a pick exists.
        viewModelScope.launch(ioContext) {
            finalPickedLocation.collectLatest {
                _isButtonEnabled.value = it != null
            }
        }

        // The focus filter lets only FocusSearch through, so combine emits nothing until the user
        // first focuses search. After that, its remembered focus value is always FocusSearch, so
        // later query changes still trigger searches. The 500 ms debounce means typing "ber" then
        // "berl" quickly issues one search for "berl", and collectLatest cancels a search that is
        // still running when a newer value arrives.
        viewModelScope.launch(ioContext) {
            combine(
                geoRepository.getSearchHistoryResults(),
                _screenFocusState.filter { it == ScreenFocusState.FocusSearch },
                _query.debounce(500),
            ) { history: List<AddressWithComment>, _, query: String ->
                query to history
            }.collectLatest { (query, history) ->
                if (query.isEmpty()) {
                    // An empty query shows only search history, mapped to History results.
                    _resultList.value = SearchResultState.OnlyHistory(
                        history.map { SearchLocationResult.History(it) },
                    )
                } else if (query.length == 1) {
                    // Do nothing
                } else {
                    // The finally block clears the loading flag even if execute throws or
                    // collectLatest cancels this block. tryEmit is used because it cannot suspend
                    // and always succeeds on this replay-1, drop-oldest flow.
                    _isQueryLoading.emit(true)
                    val result = try {
                        searchForLocation.execute(
                            SearchForLocationNew.SearchForLocationNewParams(
                                query,
                                locationManager.getLastLocation()?.toLocation(),
                            ),
                        )
                    } finally {
                        _isQueryLoading.tryEmit(false)
                    }
                    // Replaces the whole list with internet and history results from the use case.
                    result.onSuccess {
                        _resultList.value = SearchResultState.Mixed(it.internet, it.history)
                    }
                    result.onFailure {
                        // Cancellation and too-short queries are expected outcomes, so they are
                        // not surfaced as errors.
                        if (it !is Failure.Cancelled && it !is Failure.NewSearchFailure.NotEnoughCharactersForSearch) {
                            _error.tryEmit(it)
                        }
                    }
                }
            }
        }

        viewModelScope.launch(ioContext) {
            // On each pin move, shows Loading and resets the icon before resolving. A null value
            // falls back to the current pick, while a coordinate is reverse-geocoded. If no
            // address results, the block returns without touching the pick. collectLatest drops an
            // in-flight lookup when the pin moves again, so only the last position is applied.
            _mapDragLocation.collectLatest { loc ->
                _pickerState.value = PickerState.Loading
                _pickerIcon.value = originalIconRes
                val newAddress = if (loc == null) {
                    finalPickedLocation.value?.addressWithLocation
                } else {
                    resolveCoordinatesToAddress.execute(
                        ResolveCoordinatesToAddress.ResolveCoordinatesToAddressParams(loc),
                    ).getOrElse(null)
                } ?: return@collectLatest

                // A pin-derived address carries an empty comment.
                finalPickedLocation.value = AddressWithComment(newAddress, "")
                _pickerState.value = newAddress.toLoadedPicker()
                setQueryFromAddress(newAddress)
            }
        }

        viewModelScope.launch(ioContext) {
            // Filters the cached list for the selected category, waiting 100 ms after typing.
            // mapNotNull drops the null set on close, so closing the list leaves the last content
            // in place instead of clearing it.
            _pointOfInterestSearchQuery
                .debounce(100)
                .combine(_selectedCategory.mapNotNull { it }) { query, category ->
                    query to category.toListCategory()
                }.collectLatest { (query, category) ->
                    val addresses = when (category) {
                        // Reads the cached lists from init, not the list held by the category
                        // object.
                        PointOfInterestListCategory.Company -> pointOfInterestCompanyLocationList
                        PointOfInterestListCategory.Favorites -> pointOfInterestFavoriteLocationsList
                    }
                    // Matching is a case-insensitive substring test against the formatted address
                    // text.
                    val filteredAddresses = if (query.isEmpty()) {
                        addresses
                    } else {
                        addresses.filter {
                            it.addressWithLocation.address.poiStreetPostCodeCity().contains(query, ignoreCase = true)
                        }
                    }
                    // showSearch is computed from the unfiltered size. With 25 favorites and a
                    // query matching 2, the search field stays visible.
                    _pointOfInterestListContentState.value = PointOfInterestSearchContainerContent(
                        category = category,
                        showSearch = addresses.size > SEARCH_COUNT_TO_SHOW_SEARCH,
                        list = filteredAddresses,
                    )
                }
        }
    }

    /**
     * Home and Work pick their address immediately and set a matching icon. Any other category
     * opens the list, and getAddresses and toListCategory throw for anything but Company or
     * Favorites.
     */
    fun onCategorySelected(category: PointOfInterestCategory) {
        when (category) {
            is PointOfInterestCategory.Home -> {
                _pickerIcon.value = R.drawable.icon_home
                selectLocationResult(category.addressWithComment)
            }

            is PointOfInterestCategory.Work -> {
                _pickerIcon.value = R.drawable.icon_suitcase
                selectLocationResult(category.addressWithComment)
            }

            else -> {
                _selectedCategory.value = category
                val addresses = category.getAddresses()
                val poiListCategory = category.toListCategory()

                // The threshold is strict: 20 addresses give HalfExpanded, 21 give FullExpanded.
                _pointOfInterestListState.value =
                    if (addresses.size > SEARCH_COUNT_TO_SHOW_SEARCH) {
                        PointOfInterestSearchContainerState.FullExpanded
                    } else {
                        PointOfInterestSearchContainerState.HalfExpanded
                    }

                // Content is set here right away, so the list appears before the debounced filter
                // collector emits for the new category.
                _pointOfInterestListContentState.value = PointOfInterestSearchContainerContent(
                    category = poiListCategory,
                    showSearch = addresses.size > SEARCH_COUNT_TO_SHOW_SEARCH,
                    list = addresses,
                )
            }
        }
    }

    fun onPOISearchClear() {
        _pointOfInterestSearchQuery.value = ""
    }

    /**
     * Resets the category, panel and filter text together. Because the filter collector skips null
     * categories, the last list content remains set.
     */
    fun onPOIListClose() {
        _selectedCategory.value = null
        _pointOfInterestListState.value = PointOfInterestSearchContainerState.Collapsed
        _pointOfInterestSearchQuery.value = ""
    }

    fun onPOIQueryChanged(query: String) {
        _pointOfInterestSearchQuery.value = query
    }

    /**
     * With an initial address, it is picked, focus moves to the map and the camera and query
     * follow it. Without one, the camera goes to the last device location or, failing that, the
     * default start location.
     */
    fun onCreated(initialAddressWithLocation: AddressWithLocation?, startIconRes: Int) {
        originalIconRes = startIconRes
        _pickerIcon.value = startIconRes

        viewModelScope.launch(ioContext) {
            if (initialAddressWithLocation != null) {
                finalPickedLocation.value = AddressWithComment(initialAddressWithLocation, "")
                _pickerState.value = initialAddressWithLocation.toLoadedPicker()
                _screenFocusState.value = ScreenFocusState.FocusMap
                _mapLookAt.value = Event(initialAddressWithLocation.location)
                setQueryFromAddress(initialAddressWithLocation)
            } else {
                _screenFocusState.value = ScreenFocusState.InitialEmpty
                _mapLookAt.value =
                    Event(locationManager.getLastLocation()?.toLocation() ?: AddressWithLocation.DEFAULT_START_LOCATION)
                _query.value = ""
            }
        }
    }

    /**
     * Does nothing when focus is InitialEmpty and nothing is picked. From FocusSearch with no
     * pick, it returns to InitialEmpty. Otherwise it focuses the map and overwrites any typed text
     * with the pick's text, or with "" if there is none.
     */
    fun onMapClicked() {
        viewModelScope.launch {
            if (_screenFocusState.value != ScreenFocusState.InitialEmpty || finalPickedLocation.value != null) {
                if (_screenFocusState.value == ScreenFocusState.FocusSearch && finalPickedLocation.value == null) {
                    _screenFocusState.value = ScreenFocusState.InitialEmpty
                    return@launch
                }
                _screenFocusState.value = ScreenFocusState.FocusMap
                setQueryFromAddress(finalPickedLocation.value?.addressWithLocation)
            }
        }
    }

    fun onSearchSelected() {
        _screenFocusState.value = ScreenFocusState.FocusSearch
    }

    fun onClearHistory() {
        geoRepository.saveHistoryResults(emptyList())
    }

    fun onDeleteEntry(searchHistoryEntry: SearchLocationResult.History) {
        deleteSearchEntry(DeleteSearchEntry.DeleteSearchEntryParams(searchHistoryEntry.addressWithComment))
    }

    /**
     * Restores the caller's icon, because a search result has no category icon of its own.
     */
    fun onLocationFromSearchSelected(addressWithLocation: AddressWithComment) {
        _pickerIcon.value = originalIconRes
        selectLocationResult(addressWithLocation)
        saveSearchLocation(
            SaveSearchLocation.SaveSearchLocationParams(addressWithLocation),
        )
    }

    /**
     * Shared by search, Home/Work, list and my-location selection; it updates focus, pick, picker,
     * query and camera together so they stay consistent.
     */
    private fun selectLocationResult(addressWithLocation: AddressWithComment) {
        _screenFocusState.value = ScreenFocusState.FocusMap
        finalPickedLocation.value = addressWithLocation
        _pickerState.value = addressWithLocation.addressWithLocation.toLoadedPicker()
        setQueryFromAddress(addressWithLocation.addressWithLocation)
        _mapLookAt.value = Event(addressWithLocation.addressWithLocation.location)
    }

    fun onLocationFromPOIListSelected(addressWithLocation: AddressWithComment) {
        // The icon must be chosen before onPOIListClose clears _selectedCategory; reversing the
        // order would always fall through to originalIconRes.
        _pickerIcon.value = when (_selectedCategory.value?.toListCategory()) {
            PointOfInterestListCategory.Company -> R.drawable.icon_company
            PointOfInterestListCategory.Favorites -> R.drawable.icon_heart
            null -> originalIconRes
        }
        onPOIListClose()
        selectLocationResult(addressWithLocation)
        saveSearchLocation(
            SaveSearchLocation.SaveSearchLocationParams(addressWithLocation),
        )
    }

    /**
     * A null address or null text yields an empty query, which makes the search collector show
     * history only.
     */
    private fun setQueryFromAddress(address: AddressWithLocation?) {
        _query.value = address?.address?.poiStreetPostCodeCity().orEmpty()
    }

    /**
     * Never fails, because the flow drops the oldest value; rapid drags simply replace earlier
     * positions.
     */
    fun onPinDragged(location: Location) {
        _mapDragLocation.tryEmit(location)
    }

    fun onClose() {
        navigator.navigateUp()
    }

    fun onQueryChanged(query: String) {
        this._query.value = query
    }

    fun onQueryClear() {
        this._query.value = ""
    }

    /**
     * Does nothing without a pick. It navigates up only on success, and a failed result is not
     * reported.
     */
    fun onFinalizeLocation() {
        finalPickedLocation.value?.let { addressWithId ->
            pickSearchLocation(
                PickSearchLocation.PickSearchLocationParams(addressWithId),
            ) { result ->
                result.onSuccess {
                    navigator.navigateUp()
                }
            }
        }
    }

    /**
     * Reports a GPS failure both when no last location exists and when reverse geocoding fails,
     * clearing the loading flag on each of those paths.
     */
    fun onMyLocationSelected() {
        viewModelScope.launch(ioContext) {
            _myLocationLoading.value = true
            val location = locationManager.getLastLocation()
            if (location == null) {
                _error.emit(Failure.GPS)
                _myLocationLoading.value = false
                return@launch
            }
            val result = resolveCoordinatesToAddress.execute(
                ResolveCoordinatesToAddress.ResolveCoordinatesToAddressParams(
                    location.toLocation(),
                ),
            )
            result.onSuccess {
                _pickerIcon.value = R.drawable.icon_location_target
                selectLocationResult(AddressWithComment(it, ""))
            }
            result.onFailureSuspending {
                _error.emit(Failure.GPS)
            }
            _myLocationLoading.value = false
        }
    }

    private companion object {
        /**
         * List size above which the panel opens fully and shows the search field.
         */
        const val SEARCH_COUNT_TO_SHOW_SEARCH = 20
    }
}

internal fun LocationManager.LocationCoordinates.toLocation() = Location(
    lat = lat,
    long = long,
)

/**
 * Null maps to a null picker state instead of Loaded.
 */
internal fun AddressWithLocation?.toLoadedPicker() =
    this?.let(PickerState::Loaded)

/**
 * Only Company and Favorites have list categories; any other category throws IllegalStateException
 * through error().
 */
internal fun PointOfInterestCategory.toListCategory(): PointOfInterestListCategory = when (this) {
    is PointOfInterestCategory.Company -> {
        PointOfInterestListCategory.Company
    }
    is PointOfInterestCategory.Favorites -> {
        PointOfInterestListCategory.Favorites
    }
    else -> {
        error("Can't convert from $this to a respective POI list category")
    }
}

/**
 * Mirrors toListCategory: only Company and Favorites carry address lists, and any other category
 * throws.
 */
internal fun PointOfInterestCategory.getAddresses(): List<AddressWithComment> = when (this) {
    is PointOfInterestCategory.Company -> list
    is PointOfInterestCategory.Favorites -> list
    else -> error("Can't convert from $this to a respective POI list category")
}
