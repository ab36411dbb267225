/*
 * Backs the shared-ride details screen opened from a deeplink: it loads the ride, builds a
 * turn-by-turn navigation URI for a chosen location, and accepts the ride in a given role. Each
 * action runs one use case through the base class's executeUseCase and targets its own private
 * MutableLiveData, while the screen sees only the read-only views. Details are exposed as plain
 * LiveData. Accept and navigate results are wrapped in Event, so the screen can consume each
 * emission once.
 */
package com.elviren.alternatives.ui.sharedrides

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.Resource
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.model.ridedetails.NavigationUri
import com.elviren.basedomain.usecase.alternatives.AcceptSharedRideFromInvite
import com.elviren.basedomain.usecase.alternatives.DetailedSharedRideResponse
import com.elviren.basedomain.usecase.alternatives.GetDetailedSharedRideFromExternalOpen
import com.elviren.basedomain.usecase.home.GetTurnByTurnNavigationUri
import com.elviren.baseui.base.BaseViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData
import com.elviren.util.misc.Event

class SharedRideFromDeeplinkDetailsViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val getDetailedSharedRide: GetDetailedSharedRideFromExternalOpen,
    private val getTurnByTurnNavigationUri: GetTurnByTurnNavigationUri,
    private val acceptSharedRide: AcceptSharedRideFromInvite
) : BaseViewModel(coroutineContextProvider) {

    private val _details = MutableLiveData<Resource<DetailedSharedRideResponse>>()
    val details: LiveData<Resource<DetailedSharedRideResponse>> = _details.asLiveData()

    private val _acceptSharedRideResult = MutableLiveData<Resource<Success>>()
    /**
     * The public name is acceptAlternativeResult even though the backing field is
     * _acceptSharedRideResult; observers bind to the public name.
     */
    val acceptAlternativeResult: LiveData<Event<Resource<Success>>> = _acceptSharedRideResult.asEventLiveData()

    private val _navigateTo = MutableLiveData<Resource<NavigationUri>>()
    val navigateTo: LiveData<Event<Resource<NavigationUri>>> = _navigateTo.asEventLiveData()

    fun onCreated(sharedRideId: String) {
        // The { it } mapper passes the use case result into _details unchanged.
        executeUseCase(_details, { it }) {
            getDetailedSharedRide.execute(
                GetDetailedSharedRideFromExternalOpen.GetDetailedSharedRideFromExternalOpenParams(
                    sharedRideId
                )
            )
        }
    }

    fun onNavigateToLocationClicked(location: Location) {
        executeUseCase(_navigateTo, { it }) {
            // The one location is wrapped in a one-element list because the navigation params take
            // a list of locations.
            getTurnByTurnNavigationUri.execute(GetTurnByTurnNavigationUri.NavigationParams(listOf(location)))
        }
    }

    fun onAcceptSharedRide(role: Role, id: String) {
        // The role and id are passed through as given, so the caller decides which role is
        // accepted.
        executeUseCase(_acceptSharedRideResult, { it }) {
            acceptSharedRide.execute(
                AcceptSharedRideFromInvite.AcceptSharedRideFromInviteParams(
                    role,
                    id,
                )
            )
        }
    }
}
