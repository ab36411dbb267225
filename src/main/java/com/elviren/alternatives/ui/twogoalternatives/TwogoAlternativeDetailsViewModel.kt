/*
 * Loads one detailed twogo alternative, asks for a turn-by-turn navigation URI to a chosen
 * location, and accepts an alternative. Each action hands a use case call to BaseViewModel's
 * executeUseCase together with its own private MutableLiveData, and an identity mapper passes the
 * result through unchanged. The three actions write to separate LiveData and share no other state.
 */
package com.elviren.alternatives.ui.twogoalternatives

import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.Resource
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.model.ridedetails.NavigationUri
import com.elviren.basedomain.usecase.alternatives.AcceptTwogoAlternative
import com.elviren.basedomain.usecase.alternatives.DetailedTwogoAlternativeResponse
import com.elviren.basedomain.usecase.alternatives.GetDetailedTwogoAlternative
import com.elviren.basedomain.usecase.home.GetTurnByTurnNavigationUri
import com.elviren.baseui.base.BaseViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData
import com.elviren.util.misc.Event

/**
 * The coroutine context provider is only forwarded to BaseViewModel; the use cases are kept for
 * the action methods.
 */
class TwogoAlternativeDetailsViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val getDetailedTwogoAlternative: GetDetailedTwogoAlternative,
    private val getTurnByTurnNavigationUri: GetTurnByTurnNavigationUri,
    private val acceptTwogoAlternative: AcceptTwogoAlternative,
) : BaseViewModel(
    coroutineContextProvider
) {

    private val _details = MutableLiveData<Resource<DetailedTwogoAlternativeResponse>>()
    /**
     * Views observe this read-only view, while only this class writes to the mutable field.
     */
    val details = _details.asLiveData()

    private val _acceptAlternative = MutableLiveData<Resource<Success>>()
    /**
     * Unlike details, accept results go out through asEventLiveData.
     */
    val acceptAlternative = _acceptAlternative.asEventLiveData()

    private val _navigateTo = MutableLiveData<Resource<NavigationUri>>()
    val navigateTo = _navigateTo.asEventLiveData()

    fun onCreated(alternativeId: String) {
        // The result goes to _details unchanged, since the mapper returns its input. Each call
        // fetches again, so calling onCreated twice reloads the details.
        executeUseCase(
            liveData = _details,
            mapper = { it }
        ) {
            getDetailedTwogoAlternative.execute(GetDetailedTwogoAlternative.GetDetailedTwogoAlternativeParams(alternativeId))
        }
    }

    /**
     * The single location is wrapped in a one-element list, because NavigationParams takes a list
     * of locations.
     */
    fun onNavigateToLocationClicked(location: Location) {
        executeUseCase(
            liveData = _navigateTo,
            mapper = { it }
        ) {
            getTurnByTurnNavigationUri.execute(
                GetTurnByTurnNavigationUri.NavigationParams(listOf(location))
            )
        }
    }

    /**
     * Each call runs the accept use case again, so repeated clicks send repeated accept requests
     * for the same id.
     */
    fun onAcceptAlternative(id: String) {
        executeUseCase(
            liveData = _acceptAlternative,
            mapper = { it }
        ) {
            acceptTwogoAlternative.execute(AcceptTwogoAlternative.AcceptTwogoAlternativeParams(id))
        }
    }
}
