/*
 * Loads the user's saved locations off the main thread and exposes them as a Resource-wrapped list
 * of adapter rows. loadLocations posts Loading and runs the GetAllUserLocations use case. It then
 * posts either Error with the failure or Success with rows built by
 * userLocationsListToLocationsAdapterList.
 */
package com.elviren.profile.myprofile.locations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.SavedLocation
import com.elviren.basedomain.usecase.profile.GetAllUserLocations
import com.elviren.baseui.base.BaseViewModel
import com.elviren.profile.model.SavedLocationUI
import com.elviren.profile.model.fromDomainModel
import com.elviren.profile.myprofile.locations.LocationsAdapter.LocationsAdapterItem
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData
import kotlinx.coroutines.launch

class LocationInfoViewModel(coroutineContextProvider: CoroutineContextProvider, private val getAllUserLocations: GetAllUserLocations) : BaseViewModel(coroutineContextProvider) {
    private val _locations = MutableLiveData<Resource<List<LocationsAdapterItem>>>()
    val locations: LiveData<Resource<List<LocationsAdapterItem>>> = _locations.asLiveData()

    /**
     * Rows come out in a fixed order: AddLocation, then a favorites title and every non-company
     * location, then a company title and every company location. A section with no items gets no
     * title. For example, Home, Company A, Custom gives AddLocation, favorites title, Home,
     * Custom, company title, Company A, because groupBy keeps input order within each group. An
     * empty list gives just AddLocation.
     */
    private fun userLocationsListToLocationsAdapterList(list: List<SavedLocation>): List<LocationsAdapterItem> = list
        .map { userLocation -> userLocation.fromDomainModel() }
        .groupBy {
            when (it) {
                is SavedLocationUI.Company -> COMPANY
                else -> FAVORITES
            }
        }
        .let { map ->
            mutableListOf<LocationsAdapterItem>().apply {
                add(0, LocationsAdapterItem.AddLocation)
                if (map.containsKey(FAVORITES)) {
                    add(LocationsAdapterItem.Title(R.string.favorites))
                    map.getValue(FAVORITES).forEach { add(LocationsAdapterItem.Location(it)) }
                }
                if (map.containsKey(COMPANY)) {
                    add(LocationsAdapterItem.Title(R.string.company_locations))
                    map.getValue(COMPANY).forEach { add(LocationsAdapterItem.Location(it)) }
                }
            }
        }

    fun loadLocations() {
        // postValue is used because this coroutine runs on ioContext rather than on the main
        // thread.
        viewModelScope.launch(ioContext) {
            _locations.postValue(Resource.Loading())

            when (val result = getAllUserLocations.execute(BaseUseCase.None())) {
                is Either.Left -> _locations.postValue(Resource.Error(failure = result.a))
                is Either.Right -> _locations.postValue(Resource.Success(userLocationsListToLocationsAdapterList(result.b)))
            }
        }
    }

    companion object {
        private const val FAVORITES = 0
        private const val COMPANY = 1
    }
}
