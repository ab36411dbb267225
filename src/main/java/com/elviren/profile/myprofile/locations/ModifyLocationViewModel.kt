/*
 * Drives a screen that edits or deletes one saved location. A combined stream of the location
 * being edited and the picked search result decides which address the form shows, and falls back
 * to the device's last known position when both are null. fetchLocation loads the saved entry by
 * id and sets its name and writable type. The input handlers keep the entered fields and recompute
 * whether the save button is enabled, and saveLocation writes only while that state is true.
 * onCleared ends the editing session.
 */
package com.elviren.profile.myprofile.locations

import kotlin.contracts.ExperimentalContracts
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.SavedLocation
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.streetPostCodeCity
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.repository.GeoRepository
import com.elviren.basedomain.repository.LocationModificationRepository
import com.elviren.basedomain.usecase.profile.DeleteSavedLocation
import com.elviren.basedomain.usecase.profile.EditSavedLocation
import com.elviren.basedomain.usecase.profile.EndEditingLocation
import com.elviren.basedomain.usecase.profile.PreviewLocation
import com.elviren.basedomain.usecase.profile.WritableNewLocationType
import com.elviren.baseui.base.BaseViewModel
import com.elviren.location.LocationManager
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.Navigator
import com.elviren.profile.R
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ModifyLocationViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val locationManager: LocationManager,
    private val locationModificationRepository: LocationModificationRepository,
    private val geoRepository: GeoRepository,
    private val getLocation: PreviewLocation,
    private val editSavedLocation: EditSavedLocation,
    private val deleteSavedLocation: DeleteSavedLocation,
    private val endLocationEditing: EndEditingLocation,
    private val navigator: Navigator,
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Address used for saving, set by the combined stream and by fetchLocation; the button stays
     * disabled while it is null.
     */
    private var addressWithLocation: AddressWithLocation? = null
    /**
     * Set only in fetchLocation, so saveLocation depends on a successful fetch having run first.
     */
    private var writableNewLocationType: WritableNewLocationType? = null

    /**
     * user entered data
     */
    private var locationName = ""
    private var locationAddress = ""
    private var comment = ""
    /**
     * Id of the location being edited, assigned in fetchLocation and sent by both save and delete.
     */
    private var id = ""

    private val _currentLocation: MutableLiveData<Resource<Location>> = MutableLiveData()
    val currentLocation: LiveData<Resource<Location>> = _currentLocation.asLiveData()

    private val _locationToModify = MutableLiveData<Resource<SavedLocation>>()
    val locationToModify: LiveData<Resource<SavedLocation>> = _locationToModify.asLiveData()

    private val _editLocationResult: MutableLiveData<Resource<Unit>> = MutableLiveData()
    val editLocationResult: LiveData<Resource<Unit>> = _editLocationResult.asLiveData()

    private val _deleteLocation: MutableLiveData<Resource<Unit>> = MutableLiveData()
    val deleteLocation: LiveData<Resource<Unit>> = _deleteLocation.asLiveData()

    private val _buttonState = MutableLiveData<Boolean>()
    val buttonState: LiveData<Boolean> =_buttonState.asLiveData()

    init {
        viewModelScope.launch(ioContext) {
            // Emits again whenever either source emits, so each new search pick or edited-location
            // change reruns the choice below.
            combine(
                locationModificationRepository.getCurrentlyEditedLocation(),
                geoRepository.getPickedSearchLocation()
            ) { location, addressWithComment ->
                val searchedLocation = addressWithComment?.addressWithLocation
                when {
                    location == null && searchedLocation == null -> null
                    // One-shot flag raised by onSearchClicked: the first emission after it prefers
                    // the search result, then resets it. Example: edited A and searched B give B
                    // once; any later emission gives A again.
                    hasClickedSearch -> {
                        hasClickedSearch = false
                        //we have search result
                        searchedLocation ?: location
                    }                //default
                    else -> location
                }
            }.collectLatest { freshLocation ->
                when {
                    // No address from either source, so the device position is requested instead.
                    freshLocation == null -> fetchCurrentLocation()
                    else -> {
                        addressWithLocation = freshLocation
                        // Rewrites only a Success value, copying the new address into whichever
                        // subtype it holds and keeping its other fields; null data skips the post.
                        _locationToModify.value?.let {
                            if (it is Resource.Success) {
                                _locationToModify.postValue(
                                    Resource.Success(
                                        when (val entityModel = it.data) {
                                            is SavedLocation.Company -> entityModel.copy(address = freshLocation)
                                            is SavedLocation.Custom -> entityModel.copy(address = freshLocation)
                                            is SavedLocation.Home -> entityModel.copy(address = freshLocation)
                                            is SavedLocation.Work -> entityModel.copy(address = freshLocation)
                                            null -> return@let
                                        }
                                    )
                                )
                            }
                        }
                        // Runs after the let block, so the formatted address reaches validation
                        // even when no saved entry was updated.
                        onAddressInput(freshLocation.address.streetPostCodeCity())
                    }
                }
            }
        }
    }

    /**
     * Posts Loading with the default start location, then either Success with the last known
     * coordinates or Error carrying that default and a GPS failure when none exists.
     */
    private fun fetchCurrentLocation() {
        viewModelScope.launch(ioContext) {
            _currentLocation.postValue(Resource.Loading(AddressWithLocation.DEFAULT_START_LOCATION))
            when (val coordinates = locationManager.getLastLocation()) {
                null -> _currentLocation.postValue(
                    Resource.Error(
                        data = AddressWithLocation.DEFAULT_START_LOCATION,
                        failure = Failure.GPS
                    )
                )
                else -> _currentLocation.postValue(
                    Resource.Success(Location(coordinates.lat, coordinates.long))
                )
            }
        }
    }

    @OptIn(ExperimentalContracts::class)
    fun saveLocation() {
        // A null state fails the true check just as false does, so nothing is written until
        // validation has enabled the button.
        _buttonState.value.let{ value ->
            if (value == true) {
                executeUseCase(_editLocationResult, {}) {
                    editSavedLocation.execute(
                        EditSavedLocation.WriteSavedLocationParams(locationName,comment, id, writableNewLocationType!!, addressWithLocation!! )
                    )
                }
            }
        }
      }

    /**
     * Sends only the stored id; no validation or button state is checked.
     */
    fun deleteLocation(){
        executeUseCase(_deleteLocation, {}) {
            deleteSavedLocation.execute(DeleteSavedLocation.DeleteSavedLocationParams(id))
        }
    }

    /**
     * Shared by typed input and by the stream and fetch paths, so every address change goes
     * through validation.
     */
    internal fun onAddressInput(text: String) {
        locationAddress = text
        validateButtonState()
    }

    fun onNameInput(text: String) {
        locationName = text
        validateButtonState()
    }

    /**
     * The comment is optional and does not affect the button state.
     */
    fun onCommentInput(comment: String) {
        this.comment = comment
    }

    /**
     * Enabled only with an address object and both texts non-empty. Example: name "Gym" with an
     * empty address text gives false.
     */
    private fun validateButtonState() {
        _buttonState.postValue(
            addressWithLocation != null && locationAddress.isNotEmpty() && locationName.isNotEmpty()
        )
    }

    internal var hasClickedSearch = false

    /**
     * The id is stored before loading so save and delete refer to this entry.
     */
    fun fetchLocation(locationId: String) {
        id = locationId
        viewModelScope.launch(ioContext) {

        }

            getLocation.invoke(PreviewLocation.Params(locationId)) {
                if (it is Either.Right) {
                    val savedLocation = it.b
                    _locationToModify.value = Resource.Success(savedLocation)
                    addressWithLocation = savedLocation.address
                    // Custom maps to Favorite and keeps the entered name, while Home and Work get
                    // fixed names. Company and any other subtype reach error, which throws
                    // IllegalStateException.
                    when (savedLocation) {
                        is SavedLocation.Custom -> {
                            WritableNewLocationType.Favorite
                        }
                        is SavedLocation.Home -> {
                            locationName = "HOME"
                            WritableNewLocationType.Home
                        }
                        is SavedLocation.Work -> {
                            locationName = "WORK"
                            WritableNewLocationType.Work
                        }
                        else -> error("Wrong writable location type")
                    }.also {
                        writableNewLocationType = it
                    }
                    // Feeds the loaded address into validation so the button reflects the fetched
                    // entry.
                    onAddressInput(savedLocation.address.address.streetPostCodeCity())
                }
                // A failure posts Error with no data, replacing any earlier value.
                it.onFailure {
                    _locationToModify.value = Resource.Error(failure = it)
                }
            }
    }

    override fun onCleared() {
        super.onCleared()
        // Ends the editing session when the view model is destroyed, with no parameters.
        endLocationEditing.invoke(BaseUseCase.None())
    }

    fun onSearchClicked() {
        // Raised before navigating, so the pick that comes back from search is taken in place of
        // the edited location.
        hasClickedSearch = true
        // Passes the current address as the search's starting point, along with the hint, icon and
        // mode "default".
        navigator.deepLinkNavigate(
            DeepLinkDestination.GenericSearch(
            addressWithLocation = addressWithLocation,
            hint = R.string.address_search_hint_txt,
            iconRes = R.drawable.icon_location_pin,
            searchMode = "default"
        ))
    }
}
