/*
 * Holds the state for the details screen. onCreated loads one alternative by id, and
 * onNavigateToLocationClicked requests a turn-by-turn navigation link for a single location. Both
 * pass a private MutableLiveData to BaseViewModel.executeUseCase as the target for the use case
 * result. The public fields expose these streams read-only, with navigateTo wrapped in Event.
 */
package com.elviren.alternatives.ui.publictransportalternatives

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.Resource
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.ridedetails.NavigationUri
import com.elviren.basedomain.usecase.alternatives.DetailedPublicTransportAlternativeResult
import com.elviren.basedomain.usecase.alternatives.GetDetailedPublicTransportAlternative
import com.elviren.basedomain.usecase.home.GetTurnByTurnNavigationUri
import com.elviren.baseui.base.BaseViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData
import com.elviren.util.misc.Event

class PublicTransportAlternativeDetailsViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val getDetailedPublicTransportAlternative: GetDetailedPublicTransportAlternative,
    private val getTurnByTurnNavigationUri: GetTurnByTurnNavigationUri
) : BaseViewModel(coroutineContextProvider) {

    /**
     * The mutable backing field is private, so only this view model posts details. LiveData
     * replays the latest value, so a re-subscribed observer sees the last result again.
     */
    private val _details = MutableLiveData<Resource<DetailedPublicTransportAlternativeResult>>()
    val details: LiveData<Resource<DetailedPublicTransportAlternativeResult>> = _details.asLiveData()

    private val _navigateTo = MutableLiveData<Resource<NavigationUri>>()
    /**
     * Each navigation result is wrapped in an Event, unlike details, which is exposed as a plain
     * Resource.
     */
    val navigateTo: LiveData<Event<Resource<NavigationUri>>> = _navigateTo.asEventLiveData()

    fun onCreated(alternativeId: String) {
        // The { it } lambda returns the use case result unchanged into _details. Calling this
        // again starts a new load for the given id.
        executeUseCase(_details, { it }) {
            getDetailedPublicTransportAlternative.execute(GetDetailedPublicTransportAlternative.GetDetailedPublicTransportAlternativeParams(alternativeId))
        }
    }

    /**
     * The single location is wrapped in a one-element list because NavigationParams takes a list,
     * and each click starts a new request.
     */
    fun onNavigateToLocationClicked(location: Location){
        executeUseCase(_navigateTo, { it }){
            getTurnByTurnNavigationUri.execute(GetTurnByTurnNavigationUri.NavigationParams(listOf(location)))
        }
    }
}
