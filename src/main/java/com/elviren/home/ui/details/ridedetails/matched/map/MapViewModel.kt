/*
 * Backs the ride map screen. onViewCreated loads the matched car ride into routeInfo and decides
 * whether the stop-sharing button is shown, while the dialog and stop-sharing calls update the
 * other observable state. Each MutableLiveData is private and exposed read-only, with showDialog
 * exposed through asEventLiveData. Turn-by-turn navigation behaviour is delegated to a
 * MapsNavigatableImpl built from the injected use case. Stopping sharing hides the dialog and the
 * button, stops the live location service and excludes the ride from driver sharing.
 */
package com.elviren.home.ui.details.ridedetails.matched.map

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.elviren.base_ui.Resource
import com.elviren.basedomain.model.ridedetails.MatchedRide
import com.elviren.basedomain.repository.LiveLocationNotificationRepository
import com.elviren.basedomain.usecase.home.ExcludeRideFromLiveLocationDriver
import com.elviren.basedomain.usecase.home.GetTurnByTurnNavigationUri
import com.elviren.basedomain.usecase.home.LiveLocationStatus
import com.elviren.basedomain.usecase.ridedetails.GetMatchedRideDetails
import com.elviren.baseui.LiveLocationService
import com.elviren.baseui.base.BaseViewModel
import com.elviren.home.ui.details.ridedetails.MapsNavigatable
import com.elviren.home.ui.details.ridedetails.MapsNavigatableImpl
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData

class MapViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val application: Application,
    private val getLastSelectedRide: GetMatchedRideDetails,
    private val getTurnByTurnNavigationUri: GetTurnByTurnNavigationUri,
    private val liveLocationNotificationRepository: LiveLocationNotificationRepository,
    private val excludeRideFromLiveLocationDriver: ExcludeRideFromLiveLocationDriver,
) : BaseViewModel(coroutineContextProvider), MapsNavigatable by MapsNavigatableImpl(getTurnByTurnNavigationUri) {

    private val _routeInfo = MutableLiveData<Resource<MatchedRide.CarRide>>()
    val routeInfo = _routeInfo.asLiveData()

    private val _showDialog = MutableLiveData<Boolean>()
    val showDialog = _showDialog.asEventLiveData()

    /**
     * Starts hidden, so the button stays off until checkSharingButtonVisibility has run.
     */
    private val _liveLocationButtonVisibility = MutableLiveData(false)
    val liveLocationButtonVisibility = _liveLocationButtonVisibility.asLiveData()

    // The stop-sharing button is shown only while this driver is sharing the location of this ride.
    private fun checkSharingButtonVisibility(rideId: String) {
        _liveLocationButtonVisibility.value = when (val status = liveLocationNotificationRepository.getLiveLocationStatus()) {
            LiveLocationStatus.Inactive -> false
            is LiveLocationStatus.ActiveDriver -> {
                // Sharing for a different ride still hides the button: an active driver status for
                // ride "A" on the map of ride "B" gives false.
                status.rideId == rideId
            }
            is LiveLocationStatus.ActivePassenger -> false
        }
    }

    private fun getRouteInfo(rideId: String) {
        // The lambda picks the ride out of the use case result, and that ride is what routeInfo
        // receives.
        executeUseCase(_routeInfo, { it.ride }) {
            getLastSelectedRide.execute(GetMatchedRideDetails.GetMatchedRideDetailsParams(rideId))
        }
    }

    fun onDialogRequested() {
        _showDialog.value = true
    }

    fun onDialogDismissed() {
        _showDialog.value = false
    }

    fun onViewCreated(rideId: String) {
        getRouteInfo(rideId)
        checkSharingButtonVisibility(rideId)
    }

    fun onLiveLocationStopSharingClicked(rideId: String) {
        // The dialog and the button are hidden before the service stops, so the screen reflects
        // the stop right away.
        _showDialog.value = false
        _liveLocationButtonVisibility.value = false
        LiveLocationService.stopService(application)

        excludeRideFromLiveLocationDriver(
            ExcludeRideFromLiveLocationDriver.ExcludeRideFromLiveLocationParams(
                rideId = rideId
            )
        )
    }
}
