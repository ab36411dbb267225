/*
 * Runs the screen that adds a home, work or favorite location. At start it merges the location
 * being edited with any picked search result into one address. If neither exists, it loads the
 * device's last known position instead. Text input and the chosen address decide whether the save
 * button is enabled. beginCreation must run before saveLocation, because it sets the location type
 * that decides which use case saves the address.
 */
package com.elviren.profile.myprofile.locations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.Resource
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.streetPostCodeCity
import com.elviren.basedomain.repository.GeoRepository
import com.elviren.basedomain.repository.LocationModificationRepository
import com.elviren.basedomain.usecase.firststeps.AddHomeLocation
import com.elviren.basedomain.usecase.firststeps.AddWorkLocation
import com.elviren.basedomain.usecase.profile.CreateSavedLocation
import com.elviren.basedomain.usecase.profile.EndEditingLocation
import com.elviren.basedomain.usecase.profile.WritableNewLocationType
import com.elviren.baseui.base.BaseViewModel
import com.elviren.location.LocationManager
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData
import com.elviren.util.misc.Event
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class AddLocationViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val locationManager: LocationManager,
    private val locationModificationRepository: LocationModificationRepository,
    private val geoRepository: GeoRepository,
    private val createSavedLocation: CreateSavedLocation,
    private val endLocationEditing: EndEditingLocation,
    private val createHomeLocation: AddHomeLocation,
    private val createWorkLocation: AddWorkLocation,
    private val navigator: Navigator
) : BaseViewModel(coroutineContextProvider) {

    /**
     * The address that will be saved. It is set from the combined flow and passed to the search
     * screen as its starting value; the button stays disabled while it is null.
     */
    internal var addressWithLocation: AddressWithLocation? = null

    /**
     * In this state we use this flag to emit the location once
     */
    internal var hasClickedSearch = false

    /**
     * Set by beginCreation. It sends Home and Work to the device-only use cases instead of the
     * saved-location use case.
     */
    private var isFromFirstSteps = false
    private var locationType: String? = null
    /**
     * Stays null until beginCreation runs; while null, saveLocation does nothing and
     * validateButtonState treats the location as not a favorite.
     */
    private var writableNewLocationType: WritableNewLocationType? = null

    /**
     * Name, address text and comment are kept as the user types and are read only when validating
     * and saving.
     */
    private var locationName: String = ""
    private var locationAddress: String = ""
    private var comment: String = ""

    private val _locationToAdd = MutableLiveData<Resource<AddressWithLocation>>()
    val locationToAdd: LiveData<Resource<AddressWithLocation>> = _locationToAdd.asLiveData()

    private val _addLocation = MutableLiveData<Resource<Unit>>()
    val addLocationResult: LiveData<Event<Resource<Unit>>> = _addLocation.asEventLiveData()

    private val _buttonState = MutableLiveData(false)
    val buttonState: LiveData<Boolean> = _buttonState.asLiveData()

    private val _currentLocation = MutableLiveData<Resource<Location>>()
    val currentLocation: LiveData<Resource<Location>> = _currentLocation.asLiveData()

    init {
        // combine emits only after both repository flows have emitted at least once, and again on
        // every later change of either one.
        viewModelScope.launch(ioContext) {
            // Combining location from search with currently edited location by priority
            combine(
                locationModificationRepository.getCurrentlyEditedLocation(),
                geoRepository.getPickedSearchLocation()
            ) { currentlyEditedAddressWithLocation, pickedSearchResult ->
                val pickedSearchAdressWithLocation = pickedSearchResult?.addressWithLocation
                // When both sources are empty, null goes downstream, which triggers
                // fetchCurrentLocation so the map has a position to show.
                if (currentlyEditedAddressWithLocation == null &&
                    pickedSearchAdressWithLocation == null
                ) {
                    // If both values are null
                    null
                } else {
                    // The flag makes the search result win once. For example, while editing A the
                    // user taps search and picks B: the emission (A, B) yields B and clears the
                    // flag. A later emission yields the edited location again.
                    if (hasClickedSearch) {
                        // If the user has clicked search only use search result
                        hasClickedSearch = false
                        pickedSearchAdressWithLocation
                    } else {
                        // If the user is editing a location and maybe has picked one from search
                        currentlyEditedAddressWithLocation
                    }
                }
            }.collectLatest { addressWithLocation ->
                if (addressWithLocation == null) {
                    // collectLatest cancels unfinished handling when a newer address arrives.
                    fetchCurrentLocation()
                } else {
                    // If there is something
                    this@AddLocationViewModel.addressWithLocation =
                        addressWithLocation
                    _locationToAdd.postValue(Resource.Success(addressWithLocation))
                    // Sends the formatted address through the same path as typed input, so the
                    // button state is checked again for the new address.
                    onAddressInput(addressWithLocation.address.streetPostCodeCity())
                }
            }
        }
    }

    fun saveLocation() {
        // Reads the button's current value, so saving follows the same rule that enables the
        // button; addressWithLocation is non-null whenever that rule passed.
        if (_buttonState.value == true) {
            when (val type = writableNewLocationType) {
                null -> {
                }
                else -> when {
                    // The first-steps flow accepts only Home and Work; a Favorite type here
                    // throws.
                    isFromFirstSteps -> {
                        // First steps keep home or work on the device only; the ready step sends
                        // them with the new user, who does not exist at the backend yet.
                        if (type == WritableNewLocationType.Home) {
                            executeUseCase(_addLocation, {
                                // ignore
                            }) {
                                createHomeLocation.execute(
                                    AddHomeLocation.CreateHomeLocationParams(
                                        comment,
                                        addressWithLocation!!
                                    )
                                )
                            }
                        } else if (type == WritableNewLocationType.Work) {
                            executeUseCase(_addLocation, {
                                // ignore
                            }) {
                                createWorkLocation.execute(
                                    AddWorkLocation.CreateWorkLocationParams(
                                        comment,
                                        addressWithLocation!!
                                    )
                                )
                            }
                        } else {
                            error("Invalid location type")
                        }
                    }
                    else -> executeUseCase(_addLocation, {
                        // ignore
                    }) {
                        createSavedLocation.execute(
                            CreateSavedLocation.CreateSavedLocationParams(
                                locationName,
                                comment,
                                type,
                                addressWithLocation!!
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Ends the editing session and clears the geo repository when this ViewModel is destroyed.
        endLocationEditing(BaseUseCase.None())
        geoRepository.clear()
    }

    fun onSearchClicked() {
        // Set before navigating so the result returned from search takes priority over the edited
        // location in the combined flow.
        hasClickedSearch = true
        navigator.deepLinkNavigate(
            DeepLinkDestination.GenericSearch(
                addressWithLocation,
                com.elviren.profile.R.string.address_search_hint_txt,
                com.elviren.profile.R.drawable.icon_location_pin,
                "default"
            )
        )
    }

    internal fun fetchCurrentLocation() {
        viewModelScope.launch(ioContext) {
            // Loading carries the default start location, so observers have a position before the
            // device answers.
            _currentLocation.postValue(Resource.Loading(AddressWithLocation.DEFAULT_START_LOCATION))
            val coordinates = locationManager.getLastLocation()
            if (coordinates != null) {
                // Only the latitude and longitude are kept; no address is attached.
                _currentLocation.postValue(Resource.Success(Location(coordinates.lat, coordinates.long)))
            } else {
                // With no last known position, the error still carries the default start location
                // along with Failure.GPS.
                _currentLocation.postValue(
                    Resource.Error(
                        data = AddressWithLocation.DEFAULT_START_LOCATION,
                        failure = Failure.GPS
                    )
                )
            }
        }
    }

    /**
     * Also called from the combined flow with the formatted address, not only from user typing.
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
     * Changing the comment does not affect the button state.
     */
    fun onCommentInput(comment: String) {
        this.comment = comment
    }

    /**
     * Posts true only when an address exists, the address text is non-empty, and, for favorites,
     * the name is non-empty. Example: with the address text "Main St 1" and an empty name,
     * Favorite gives false, while Home or Work gives true.
     */
    private fun validateButtonState() {
        _buttonState.postValue(
            addressWithLocation != null &&
                locationAddress.isNotEmpty() &&
                if /* is favorite */ (writableNewLocationType is WritableNewLocationType.Favorite)
                    locationName.isNotEmpty()
                else
                    true
        )
    }

    /**
     * Maps "home", "work" and "favorite" to their types; any other string throws
     * IllegalStateException. This does not re-check the button state, so a name entered earlier is
     * judged again only on the next input.
     */
    fun beginCreation(type: String, isFromFirstSteps: Boolean) {
        locationType = type
        writableNewLocationType = when (locationType) {
            "home" -> WritableNewLocationType.Home
            "work" -> WritableNewLocationType.Work
            "favorite" -> WritableNewLocationType.Favorite
            else -> error("Invalid location type")
        }
        this.isFromFirstSteps = isFromFirstSteps
    }
}
