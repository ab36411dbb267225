/*
 * Backs the ride search results screen: at creation it reads the saved search state, runs a ride
 * search with that state's addresses and time, caches the results split by role and publishes the
 * list for the selected category. Category changes reuse the cache without searching again. A
 * separate flag, read from the repository off the main thread, controls whether the intro graphic
 * dialog is shown. When no rides match, the create action sends the header state to the create use
 * case and deep-links to the wizard start on success.
 */
package com.elviren.ridesearch.searchresults

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.repository.RideSearchRepository
import com.elviren.basedomain.usecase.ridesearch.GetRideSearchState
import com.elviren.basedomain.usecase.ridesearch.OnCreateMissingRide
import com.elviren.basedomain.usecase.ridesearch.RideSearchByTimeSpan
import com.elviren.basedomain.usecase.ridesearch.RideSearchResultsWithCategory
import com.elviren.basedomain.usecase.ridesearch.RideSearchState
import com.elviren.basedomain.usecase.ridesearch.SearchForRides
import com.elviren.baseui.base.BaseViewModel
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData
import kotlinx.coroutines.launch

class SearchResultsViewModel(
    getRideSearchState: GetRideSearchState,
    private val searchForRides: SearchForRides,
    private val onCreateMissingRide: OnCreateMissingRide,
    private val rideSearchRepository: RideSearchRepository,
    coroutineContextProvider: CoroutineContextProvider,
    private val navigator: Navigator
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Holds all three role lists from the last successful search, so switching category needs no
     * new request; it is assigned only on search success and checked with isInitialized before
     * use.
     */
    private lateinit var cachedResults: RideSearchResultsWithCategory

    val scrollMap = mutableMapOf<Role, Int>()

    private val _introGraphicStatus = MutableLiveData<Boolean>()
    val introGraphicStatus: LiveData<Boolean> = _introGraphicStatus.asLiveData()

    private val _resourceData = MutableLiveData<Resource<Success>>()
    val resourceData: LiveData<Resource<Success>> = _resourceData.asLiveData()

    private val _rideResults = MutableLiveData<RideSearchByTimeSpan>()
    val rideResults: LiveData<RideSearchByTimeSpan> = _rideResults.asLiveData()

    private val _headerState = MutableLiveData<RideSearchState>()
    val headerState: LiveData<RideSearchState> = _headerState.asLiveData()

    /**
     * Starts as DriverOrPassenger, so the first results shown after the search are that list.
     */
    private val _category = MutableLiveData<Role>(
        Role.DriverOrPassenger
    )
    val category: LiveData<Role> = _category.asLiveData()

    init {
        // Posts Loading first so observers show progress while the state lookup and search below
        // complete.
        _resourceData.postValue(Resource.Loading())

        // The search is nested inside this callback because its parameters come from the stored
        // header state; if the state lookup fails, no search runs and only the error is posted.
        getRideSearchState.invoke(BaseUseCase.None()) {
            if (it is Either.Right) {
                _headerState.value = it.b
                val headerValue = it.b

                // A missing start or end address is passed as an empty string rather than stopping
                // the search.
                searchForRides.invoke(
                    SearchForRides.SearchForRidesParams(
                        headerValue.startAddress?.address ?: "",
                        headerValue.endAddress?.address ?: "",
                        headerValue.dateTime
                    )
                ) { result ->
                    if (result is Either.Right) {
                        val value = result.b
                        _resourceData.postValue(Resource.Success(Success))

                        // The cache is filled before publishing, and the current category is read
                        // at this point, so a category picked while loading (say Passenger)
                        // decides which list appears.
                        cachedResults = value
                        _category.value?.let { category ->
                            updateResultsFromCategory(category, value)
                        }
                    }
                    result.onFailure { failure ->
                        _resourceData.postValue(Resource.Error(failure = failure))
                    }
                }
            }
            it.onFailure { failure ->
                _resourceData.postValue(Resource.Error(failure = failure))
            }
        }

        // Reads the repository on ioContext and hands the result back with postValue, since
        // setting the value directly needs the main thread.
        viewModelScope.launch(ioContext) {
            _introGraphicStatus.postValue(rideSearchRepository.hasIntroGraphicBeenShown())
        }
    }

    fun onBackArrowClicked() {
        navigator.navigateUp()
    }

    fun onDialogAccepted() {
        // Persists the flag first so the dialog stays hidden on later visits, then updates
        // observers at once.
        rideSearchRepository.setIntroGraphicShown(true)
        _introGraphicStatus.postValue(true)
    }

    fun onCategorySelected(newCategory: Role) {
        _category.value = newCategory

        // Before a search succeeds (still loading or failed), reading cachedResults would throw,
        // so an empty result with four empty lists is published instead.
        if (!::cachedResults.isInitialized) {
            _rideResults.value = RideSearchByTimeSpan(emptyList(), emptyList(), emptyList(), emptyList())
        } else {
            updateResultsFromCategory(newCategory, cachedResults)
        }
    }

    private fun updateResultsFromCategory(
        newCategory: Role,
        cache: RideSearchResultsWithCategory
    ) {
        cache.let {
            // Used as an expression with no else branch, so adding a Role value makes this fail to
            // compile until it is handled here.
            val results = when (newCategory) {
                Role.Driver -> it.driver
                Role.Passenger -> it.passenger
                Role.DriverOrPassenger -> it.driverOrPassenger
            }
            _rideResults.value = results
        }
    }

    fun onEmptyRidesCreateRideClicked() {
        _headerState.value?.let { state ->

            val startAddress = state.startAddress?.value ?: return@let
            val endAddress = state.endAddress?.value ?: return@let
            _resourceData.postValue(Resource.Loading())
            // Falls back to Driver only if the category has no value.
            val category = _category.value ?: Role.Driver
            val dateTime = state.dateTime
            val isDeparture = state.isDeparture

            onCreateMissingRide.invoke(
                OnCreateMissingRide.OnCreateMissingRideParams(
                    category,
                    startAddress,
                    endAddress,
                    dateTime,
                    isDeparture
                )
            ) {
                // Navigation to the wizard happens only after the ride is created; a failure keeps
                // the user here with an Error resource.
                if (it is Either.Right) {
                    _resourceData.setValue(Resource.Success(Success))
                    navigator.deepLinkNavigate(DeepLinkDestination.WizardStart)
                }
                it.onFailure { failure ->
                    _resourceData.setValue(Resource.Error(failure = failure))
                }
            }
        }
    }

    fun onRideSearchResultSelected(id: Int) {
        // The selected result's id becomes the argument of the action to the details screen.
        navigator.navigateToDirection(
            SearchResultsFragmentDirections.actionSearchResultsFragmentToRideSearchResultDetailsFragment(
                id
            )
        )
    }
}
