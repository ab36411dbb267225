/*
 * Holds the state of the shared-ride details screen as three LiveData streams: the loaded ride,
 * the accept outcome and a navigation link. onCreated and onNavigateToLocationClicked pass their
 * use case and target stream to executeUseCase. onAcceptSharedRide writes its own Loading, Success
 * and Error values. A successful accept also navigates up, and onAddVehicle deep-links to the
 * AddVehicle destination.
 */
package com.elviren.alternatives.ui.sharedrides

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.model.ridedetails.NavigationUri
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.usecase.alternatives.AcceptSharedRide
import com.elviren.basedomain.usecase.alternatives.DetailedSharedRideResponse
import com.elviren.basedomain.usecase.alternatives.GetDetailedSharedRide
import com.elviren.basedomain.usecase.home.GetTurnByTurnNavigationUri
import com.elviren.baseui.base.BaseViewModel
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData
import kotlinx.coroutines.plus

class SharedRideDetailsViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val getDetailedSharedRide: GetDetailedSharedRide,
    private val getTurnByTurnNavigationUri: GetTurnByTurnNavigationUri,
    private val acceptSharedRide: AcceptSharedRide,
    private val navigator: Navigator,
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Ride details, read by the fragment's composable through details.
     */
    private val _details = MutableLiveData<Resource<DetailedSharedRideResponse>>()
    val details = _details.asLiveData()

    /**
     * Accept outcome, exposed as an event stream so the fragment handles each result once.
     */
    private val _acceptSharedRideResult = MutableLiveData<Resource<Success>>()
    val acceptAlternativeResult = _acceptSharedRideResult.asEventLiveData()

    /**
     * Navigation link for a tapped location, also exposed as an event stream.
     */
    private val _navigateTo = MutableLiveData<Resource<NavigationUri>>()
    val navigateTo = _navigateTo.asEventLiveData()

    fun onCreated(sharedRideId: String) {
        // `{ it }` passes the use-case result through unchanged.
        executeUseCase(_details, { it }) {
            getDetailedSharedRide.execute(GetDetailedSharedRide.GetDetailedSharedRideParams(sharedRideId))
        }
    }

    fun onNavigateToLocationClicked(location: Location){
        executeUseCase(_navigateTo, { it }) {
            // Wraps the single location in a list, the shape the params take.
            getTurnByTurnNavigationUri.execute(GetTurnByTurnNavigationUri.NavigationParams(listOf(location)))
        }
    }

    fun onAcceptSharedRide(
        role: Role,
        id: String
    ) {
        // Set synchronously before the async call, so the fragment shows its progress indicator at
        // once.
        _acceptSharedRideResult.value = Resource.Loading()

        // Runs in viewModelScope combined with ioContext, so the work is cancelled when the view
        // model is cleared.
        acceptSharedRide.invoke(
            AcceptSharedRide.AcceptSharedRideParams(
                role = role,
                id = id
            ),
            viewModelScope + ioContext
        ) {
            // On success the screen is left first, then Success is posted for the accept message.
            if (it is Either.Right) {
                navigator.navigateUp()
                _acceptSharedRideResult.value =
                    Resource.Success(it.b)
            }
            // Any Left becomes an Error carrying the failure, which the fragment maps to a dialog
            // or a message.
            it.onFailure {
                _acceptSharedRideResult.value =
                    Resource.Error(failure = it)
            }
        }
    }

    fun onAddVehicle() {
        navigator.deepLinkNavigate(DeepLinkDestination.AddVehicle)
    }
}
