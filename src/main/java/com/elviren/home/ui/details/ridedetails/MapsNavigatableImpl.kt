/*
 * Asks the use case for a turn-by-turn navigation URI and publishes the outcome to mapsData as a
 * success or an error. LiveDataNavigationSubscribableImpl observes that stream and opens the map.
 */
package com.elviren.home.ui.details.ridedetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.ridedetails.NavigationUri
import com.elviren.basedomain.usecase.home.GetTurnByTurnNavigationUri
import com.elviren.util.asEventLiveData
import com.elviren.util.misc.Event

class MapsNavigatableImpl(
    private val getTurnByTurnNavigationUri: GetTurnByTurnNavigationUri
) : MapsNavigatable {

    /**
     * This value is written with value, so the use-case callback must run on the main thread,
     * which LiveData requires. mapsData wraps it as events.
     */
    private val _mapsData = MutableLiveData<Resource<NavigationUri>>()
    override val mapsData: LiveData<Event<Resource<NavigationUri>>> = _mapsData.asEventLiveData()

    /**
     * Wraps the single location in a one-element list, so both entry points send the same params
     * shape.
     */
    override fun navigateToAddress(location: Location) {
        getTurnByTurnNavigationUri(
            GetTurnByTurnNavigationUri.NavigationParams(listOf(location))
        ) {
            if (it is Either.Right) {
                _mapsData.value = Resource.Success(it.b)
            }
            // A Right result is published as a success above. The failure side becomes a
            // Resource.Error that carries the failure.
            it.onFailure {
                _mapsData.value = Resource.Error(failure = it)
            }
        }
    }

    /**
     * Sends the whole list as one request, so one URI covers every stop in the given order.
     */
    override fun navigateMultipleAddresses(location: List<Location>) {
        getTurnByTurnNavigationUri(GetTurnByTurnNavigationUri.NavigationParams(location)) {
            if (it is Either.Right) {
                _mapsData.value = Resource.Success(it.b)
            }
            it.onFailure {
                _mapsData.value = Resource.Error(failure = it)
            }
        }
    }
}
