/*
 * Loads a past unmatched ride for display and decides whether a special button is shown,
 * publishing each result as read-only LiveData. onViewCreated starts the ride details use case,
 * whose success value executeUseCase maps into an UnmatchedRideStopsAndTime for _unmatchedRide. It
 * also starts the banner status use case on ioContext, whose answer goes to the button visibility.
 * Map navigation behaviour is delegated to a MapsNavigatableImpl built from the turn-by-turn
 * navigation URI use case.
 */
package com.elviren.home.ui.details.ridedetails.unmatched

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.ridedetails.UnmatchedStartEndPoint
import com.elviren.basedomain.model.ridedetails.UnmatchedWaypoint
import com.elviren.basedomain.usecase.home.GetSixtBannerStatus
import com.elviren.basedomain.usecase.home.GetTurnByTurnNavigationUri
import com.elviren.basedomain.usecase.home.GetUnmatchedRideDetails
import com.elviren.basedomain.usecase.home.SixtBannerStatus
import com.elviren.baseui.base.BaseViewModel
import com.elviren.home.ui.details.model.DetailsRideUI
import com.elviren.home.ui.details.model.toUnmatchedRideUI
import com.elviren.home.ui.details.ridedetails.MapsNavigatable
import com.elviren.home.ui.details.ridedetails.MapsNavigatableImpl
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.CustomDateTimeFormatters
import com.elviren.util.asLiveData
import kotlinx.coroutines.launch

class PastUnmatchedRideViewModel constructor(
    val coroutineContextProvider: CoroutineContextProvider,
    private val getUnmatchedRideDetails: GetUnmatchedRideDetails,
    private val dateTimeFormatters: CustomDateTimeFormatters,
    private val getTurnByTurnNavigationUri: GetTurnByTurnNavigationUri,
    private val getSixtBannerStatus: GetSixtBannerStatus
) : BaseViewModel(coroutineContextProvider), MapsNavigatable by MapsNavigatableImpl(
    getTurnByTurnNavigationUri
) {

    private val _unmatchedRide = MutableLiveData<Resource<UnmatchedRideStopsAndTime>>()
    val unmatchedRide: LiveData<Resource<UnmatchedRideStopsAndTime>> = _unmatchedRide.asLiveData()

    /**
     * Starts as false, so the button stays hidden until the banner status arrives.
     */
    private val _sixtSpecialButtonVisibility = MutableLiveData(false)
    val sixtSpecialButtonVisibility: LiveData<Boolean> = _sixtSpecialButtonVisibility.asLiveData()

    private fun checkSixtButtonVisibility() {
        viewModelScope.launch(ioContext) {
            // A failure hides the button
            val visibility = when (val result = getSixtBannerStatus.execute(BaseUseCase.None())) {
                is Either.Left -> false
                is Either.Right -> when (result.b) {
                    SixtBannerStatus.Available -> true
                    SixtBannerStatus.Unavailable -> false
                }
            }

            // The coroutine runs on ioContext, so postValue is used because setValue may only be
            // called on the main thread.
            _sixtSpecialButtonVisibility.postValue(visibility)
        }
    }

    private fun getUnmatchedRideDetails(rideId: String) {
        executeUseCase(_unmatchedRide, {
            val ride = it.ride.toUnmatchedRideUI()
            // Only the calendar date of the ride is formatted, because toLocalDate drops the time
            // of day.
            val time = dateTimeFormatters.formatDayNameWithMediumDateAndShortDayName(ride.date.toLocalDate())
            // Driver and DriverOrPassenger rides list their own waypoints, while a Passenger ride
            // always gets just start and end.
            val stops = when (ride) {
                is DetailsRideUI.UnmatchedRideUI.Driver -> {
                    startEndWithWaypoints(ride.start, ride.end, ride.stops)
                }
                is DetailsRideUI.UnmatchedRideUI.DriverOrPassenger -> {
                    startEndWithWaypoints(ride.start, ride.end, ride.stops)
                }
                is DetailsRideUI.UnmatchedRideUI.Passenger -> {
                    startEndWithWaypoints(ride.start, ride.end, emptyList())
                }
            }

            // Hours and minutes come from the raw use case result, not from the mapped ride.
            UnmatchedRideStopsAndTime(
                it.duration.hours,
                it.duration.minutes,
                ride,
                stops,
                time
            )
        }) {
            getUnmatchedRideDetails.execute(params = GetUnmatchedRideDetails.GetUnmatchedRideDetailsParams(rideId))
        }
    }

    /**
     * Builds the stops in display order: start, every waypoint in its given order, then end. With
     * stops [A, B] the list is [Start, End] and then [Start, A, B, End]; with no stops it stays
     * [Start, End].
     */
    private fun startEndWithWaypoints(
        start: UnmatchedStartEndPoint,
        end: UnmatchedStartEndPoint,
        stops: List<UnmatchedWaypoint>
    ): List<UnmatchedRideDetailsStopsAdapterItem> {
        val stopsList: MutableList<UnmatchedRideDetailsStopsAdapterItem> =
            mutableListOf(UnmatchedRideDetailsStopsAdapterItem.Start(start))
        // End is added before the waypoints so that inserting them at index 1 places all of them
        // ahead of it.
        stopsList.add(UnmatchedRideDetailsStopsAdapterItem.End(end))
        // Waypoints go between the start and the end
        stopsList.addAll(1, stops.map { UnmatchedRideDetailsStopsAdapterItem.Waypoint(it) })
        return stopsList
    }

    /**
     * The two loads run independently, so the ride and the button visibility can arrive in either
     * order.
     */
    fun onViewCreated(rideId: String) {
        getUnmatchedRideDetails(rideId)
        checkSixtButtonVisibility()
    }

    /**
     * Holds everything the screen shows for the ride in one value: the duration split into hours
     * and minutes, the mapped ride, its ordered stops and the formatted date text.
     */
    data class UnmatchedRideStopsAndTime(
        val durationHours: Int,
        val durationMinutes: Int,
        val ride: DetailsRideUI.UnmatchedRideUI,
        val stops: List<UnmatchedRideDetailsStopsAdapterItem>,
        val time: String
    )
}
