/*
 * Loads one ride search result by id into a Resource-wrapped LiveData and, once that succeeds,
 * looks up the past matched ride with the result's person. Requests for a navigation URI and for
 * accepting the ride go through the base class's executeUseCase into separate LiveData streams
 * exposed with asEventLiveData. Adding a vehicle only triggers a deep link. Nothing is loaded
 * until onCreated is called, so details and lastSharedRide stay empty before that.
 */
package com.elviren.ridesearch.searchresults

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.Resource
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.onSuccess
import com.elviren.basedomain.onSuccessSuspending
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.model.ridedetails.NavigationUri
import com.elviren.basedomain.usecase.home.GetTurnByTurnNavigationUri
import com.elviren.basedomain.usecase.profile.GetPastMatchedRideResult
import com.elviren.basedomain.usecase.profile.GetPastMatchedRideWithAnotherUser
import com.elviren.basedomain.usecase.ridedetails.AcceptRideSearchResult
import com.elviren.basedomain.usecase.ridesearch.DetailedRideSearchResult
import com.elviren.basedomain.usecase.ridesearch.GetDetailedRideSearchResult
import com.elviren.baseui.base.BaseViewModel
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData
import kotlinx.coroutines.launch

class RideSearchResultDetailsViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val getDetailedRideSearchResult: GetDetailedRideSearchResult,
    private val getTurnByTurnNavigationUri: GetTurnByTurnNavigationUri,
    private val getLastSharedRide: GetPastMatchedRideWithAnotherUser,
    private val acceptRideResult: AcceptRideSearchResult,
    private val navigator: Navigator
) :
    BaseViewModel(coroutineContextProvider) {

    private val _details = MutableLiveData<Resource<DetailedRideSearchResult>>()
    val details = _details.asLiveData()

    private val _lastSharedRide = MutableLiveData<GetPastMatchedRideResult>()
    val lastSharedRide = _lastSharedRide.asLiveData()

    private val _acceptSharedRideResult = MutableLiveData<Resource<Success>>()
    /**
     * The public name differs from the backing field, but both refer to the accept-ride result
     * stream.
     */
    val acceptAlternativeResult = _acceptSharedRideResult.asEventLiveData()

    private val _navigateTo = MutableLiveData<Resource<NavigationUri>>()
    val navigateTo = _navigateTo.asEventLiveData()

    /**
     * Loading is set with value on the calling thread before the coroutine starts, while the later
     * updates use postValue because they run on ioContext.
     */
    fun onCreated(rideId: Int) {
        _details.value = Resource.Loading()
        viewModelScope.launch(ioContext) {
            getDetailedRideSearchResult.execute(
                GetDetailedRideSearchResult.GetDetailedRideSearchResultParams(
                    rideId
                )
            ).onSuccessSuspending {
                // Details are posted before the second lookup starts, so observers can show the
                // ride while the shared-ride lookup is still pending.
                _details.postValue(Resource.Success(it))
                // The lookup is keyed on the person id taken from the ride result just loaded, so
                // it runs only after details succeed.
                getLastSharedRide.execute(
                    GetPastMatchedRideWithAnotherUser.GetPastMatchedRideWithAnotherUserParams(
                        it.personDetails.person.id
                    )
                ).onSuccess {
                    _lastSharedRide.postValue(it)
                }.onFailure {
                    // Any failure is mapped to NoRideTogether, so observers cannot tell a failed
                    // lookup from having no shared history.
                    _lastSharedRide.postValue(GetPastMatchedRideResult.NoRideTogether)
                }
            }.onFailure {
                // When the first call fails, the second lookup never runs and lastSharedRide keeps
                // whatever value it held before.
                _details.postValue(Resource.Error(failure = it))
            }
        }
    }

    /**
     * The clicked location is wrapped in a one-element list before being passed to the use case.
     */
    fun onNavigateToLocationClicked(location: Location) {
        // The use case result is passed through unchanged
        executeUseCase(_navigateTo, { it }) {
            getTurnByTurnNavigationUri.execute(
                GetTurnByTurnNavigationUri.NavigationParams(listOf(location))
            )
        }
    }

    /**
     * The role and id are forwarded as given, and the outcome lands in the stream exposed as
     * acceptAlternativeResult.
     */
    fun onAcceptRideResult(role: Role, id: Int) {
        // The use case result is passed through unchanged
        executeUseCase(_acceptSharedRideResult, { it }) {
            acceptRideResult.execute(
                AcceptRideSearchResult.AcceptRideResultParams(
                    role,
                    id
                )
            )
        }
    }

    fun onAddVehicle() {
        navigator.deepLinkNavigate(DeepLinkDestination.AddVehicle)
    }
}
