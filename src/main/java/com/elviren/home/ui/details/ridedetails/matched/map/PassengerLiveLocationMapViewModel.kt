/*
 * Backs the passenger's live map for a matched ride. onViewCreated starts two independent loads: a
 * one-shot fetch of the ride's car route into routeInfo, and, if the stored sharing status is
 * ActivePassenger, a coroutine that polls the driver's location until the sharing stop time. When
 * polling ends, or for any other status, driverLocation receives a LiveLocationEnded error.
 */
package com.elviren.home.ui.details.ridedetails.matched.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.ridedetails.MatchedRide
import com.elviren.basedomain.repository.LiveLocationNotificationRepository
import com.elviren.basedomain.usecase.home.LiveLocationStatus
import com.elviren.basedomain.usecase.ridedetails.GetMatchedRideDetails
import com.elviren.baseui.base.BaseViewModel
import com.elviren.logging.AppLogger
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.time.ZoneId

class PassengerLiveLocationMapViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val getLastSelectedRide: GetMatchedRideDetails,
    internal val liveLocationNotificationRepository: LiveLocationNotificationRepository
) : BaseViewModel(coroutineContextProvider) {

    private val _routeInfo = MutableLiveData<Resource<MatchedRide.CarRide>>()
    val routeInfo: LiveData<Resource<MatchedRide.CarRide>> = _routeInfo.asLiveData()

    private fun getRouteInfo(rideId: String) {
        // The mapper keeps only the car ride from the use case result before it is published to
        // _routeInfo.
        executeUseCase(_routeInfo, mapper = { it.ride }) {
            getLastSelectedRide.execute(GetMatchedRideDetails.GetMatchedRideDetailsParams(rideId))
        }
    }

    internal val _driverLocation = MutableLiveData<Resource<Location>>()
    val driverLocation: LiveData<Resource<Location>> = _driverLocation.asLiveData()

    private fun beginDriverLocationChecking(rideId: String) {
        when (val status = liveLocationNotificationRepository.getLiveLocationStatus()) {
            is LiveLocationStatus.ActivePassenger -> {
                viewModelScope.launch(ioContext) {
                    // Poll the driver's location until the sharing stop time is reached
                    val endTime = status.stopTime
                        .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                    // stopTime is read in the device's default zone. A stop time already in the
                    // past skips polling and goes straight to the inactive reset and the error.
                    // The isActive check ends the loop once viewModelScope is cancelled.
                    while (System.currentTimeMillis() <= endTime && isActive) {


                        val locationAnswer = liveLocationNotificationRepository.getLiveLocation(rideId)
                        // A failed fetch is dropped without posting, so the last good location
                        // stays on screen and the next poll retries.
                        if (locationAnswer !is Either.Left && locationAnswer is Either.Right) {
                            // postValue is used because this runs on ioContext, not the main
                            // thread.
                            _driverLocation.postValue(Resource.Success(locationAnswer.b))
                        }

                        delay(DELAY_MILLIS)
                    }
                    // Marks sharing as finished, so a later opening of this map takes the Inactive
                    // branch.
                    liveLocationNotificationRepository.setLiveLocationStatus(LiveLocationStatus.Inactive)
                    _driverLocation.postValue(Resource.Error(failure = Failure.LiveLocationFailure.LiveLocationEnded))
                }
            }
            is LiveLocationStatus.ActiveDriver -> {
                //Should never happen, no passenger map in driver mode
                AppLogger.e("Accessed passenger live location map, when current active sharing mode is driver")
                _driverLocation.postValue(Resource.Error(failure = Failure.LiveLocationFailure.LiveLocationEnded))
            }

            LiveLocationStatus.Inactive -> {
                //Should never happen, since only particular passengers of a particular ride will have access to the picture
                AppLogger.e("Accessed passenger live location map, when current current sharing mode is disabled")
                _driverLocation.postValue(Resource.Error(failure = Failure.LiveLocationFailure.LiveLocationEnded))
            }
        }
    }

    /**
     * Route and location loading do not wait for each other, and each call launches another
     * polling coroutine.
     */
    fun onViewCreated(rideId: String) {
        getRouteInfo(rideId)
        beginDriverLocationChecking(rideId)
    }

    companion object {
        /**
         * Polling interval: one location request every 5 seconds.
         */
        private const val DELAY_MILLIS = 5000L
    }
}
