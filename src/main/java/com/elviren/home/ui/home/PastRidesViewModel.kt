/*
 * Supplies the past-rides screen with its ride list and with the outcome of tapping people on a
 * matched ride. On construction it collects the past-rides flow on the io context, turning each
 * emission into Success with mapped and sorted HomeItems, or into Error. The list starts as
 * Loading until the first emission arrives. refresh only calls the ride intent repository, and
 * rides changes only through the init collector. People-click outcomes go to a separate LiveData
 * whose values observers receive wrapped in Event.
 */
package com.elviren.home.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.model.HomeRide
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.usecase.home.GetUserPastRides
import com.elviren.basedomain.usecase.home.MatchedRidePeopleClickedRedirectResult
import com.elviren.basedomain.usecase.home.OnMatchedRidePeopleClicked
import com.elviren.baseui.base.BaseViewModel
import com.elviren.home.ui.home.adapter.HomeItem
import com.elviren.home.ui.home.model.HomeMatchedRideUI
import com.elviren.home.ui.home.model.HomeRecurrenceTemplateUI
import com.elviren.home.ui.home.model.HomeRideUI
import com.elviren.home.ui.home.model.HomeUnmatchedRideUI
import com.elviren.home.ui.home.model.toPastRideUI
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.CustomDateTimeFormatters
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData
import com.elviren.util.misc.Event
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PastRidesViewModel(
  coroutineContextProvider: CoroutineContextProvider,
  private val customDateTimeFormatters: CustomDateTimeFormatters,
  private val onMatchedRidePeopleClicked: OnMatchedRidePeopleClicked,
  private val getUserPastRides: GetUserPastRides,
  private val rideIntentRepository: RideIntentRepository
) : BaseViewModel(coroutineContextProvider) {
  /**
   * Starting at Loading lets observers show progress before the flow's first emission.
   */
  private val _rides = MutableLiveData<Resource<List<HomeItem>>>(Resource.Loading())
  val rides: LiveData<Resource<List<HomeItem>>> = _rides.asLiveData()

  private val _peopleClickedResult = MutableLiveData<Resource<MatchedRidePeopleClickedRedirectResult>>()
  val peopleClickedResult: LiveData<Event<Resource<MatchedRidePeopleClickedRedirectResult>>> = _peopleClickedResult.asEventLiveData()

  init {
    viewModelScope.launch(ioContext) {
      // collectLatest drops work for an older emission once a newer one arrives, and postValue is
      // needed because this runs off the main thread.
      getUserPastRides.execute().collectLatest {
        // The Right check and onFailure together cover the two outcomes, so each emission posts
        // either Success or Error.
        if (it is Either.Right) {
          _rides.postValue(Resource.Success(it.b.homeRides.toRideItems()))
        }
        it.onFailure { failure ->
          _rides.postValue(Resource.Error(failure = failure))
        }
      }

    }

  }

  private fun List<HomeRide>.mapRides() = this.map { it.toPastRideUI() }

  /**
   * Each ride is first converted to its past-ride UI model, then sorted and grouped using the date
   * formatter for headers and toCorrectRideType for each row.
   */
  private fun List<HomeRide>.toRideItems(): List<HomeItem> = this.mapRides().sortAndMapNewRidesToRideItems(
    { date -> customDateTimeFormatters.formatDayNameWithShortDate(date) },
    { homeRide ->
      homeRide.toCorrectRideType()
    }
  )

  /**
   * A matched ride is cast to PastMatchedRideUI, so a matched model of any other subtype throws a
   * ClassCastException here.
   */
  private fun HomeRideUI.toCorrectRideType(): HomeItem = when (this) {
    is HomeMatchedRideUI -> HomeItem.Ride.PastRideMatched(this as HomeMatchedRideUI.PastMatchedRideUI)
    is HomeUnmatchedRideUI -> HomeItem.Ride.RideUnmatched(this)
    is HomeRecurrenceTemplateUI -> HomeItem.Ride.Recurrence(this)
  }

  fun refresh() {
    // Runs on the io context and leaves _rides untouched.
    viewModelScope.launch(ioContext) {
      rideIntentRepository.refresh()
    }  }

  fun onMatchedRidePeopleClicked(rideId: String) {
    // The use-case result is posted to _peopleClickedResult unchanged, through the identity
    // mapper.
    executeUseCase(_peopleClickedResult, { it }) {
      onMatchedRidePeopleClicked.execute(
        params = OnMatchedRidePeopleClicked.OnMatchedRidePeopleClickedParams(
          rideId = rideId
        )
      )
    }

  }

}
