package com.elviren.home.ui.details.new_

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.RedirectTo
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.model.ridedetails.Stop
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.usecase.alternatives.ShareRideWithFollowers
import com.elviren.basedomain.usecase.chat.GetChatStatus
import com.elviren.basedomain.usecase.home.DeleteRideIntent
import com.elviren.basedomain.usecase.home.DeleteRideRecurrence
import com.elviren.basedomain.usecase.home.DeleteRideRecurringSequence
import com.elviren.basedomain.usecase.home.DeleteRideSequence
import com.elviren.basedomain.usecase.home.GetTurnByTurnNavigationUri
import com.elviren.basedomain.usecase.ridedetails.GetMatchedRideDetails
import com.elviren.basedomain.usecase.ridedetails.MatchedDetailsResponse
import com.elviren.basedomain.usecase.ridewizard.OnDuplicateRide
import com.elviren.basedomain.usecase.ridewizard.OnEditRideIntentRecurringSequence
import com.elviren.basedomain.usecase.ridewizard.OnEditRideIntentSequence
import com.elviren.basedomain.usecase.ridewizard.OnEditSingleIntent
import com.elviren.basedomain.usecase.ridewizard.OnEditSingleIntentRecurrence
import com.elviren.baseui.base.BaseViewModel
import com.elviren.baseui.views.compose.ShareWithFollowersResult
import com.elviren.home.HomeFlowDirections
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.NavigationFlow
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData
import com.elviren.util.misc.Event
import kotlinx.coroutines.launch

/**
 * Drives the matched-ride details screen. It loads the ride and its chat status, turns the user's
 * taps into navigation or external map intents, and runs the edit, duplicate, delete and share use
 * cases.
 */
class MatchedViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val getLastSelectedRide: GetMatchedRideDetails,
    private val userRepository: UserRepository,
    private val getTurnByTurnNavigationUri: GetTurnByTurnNavigationUri,
    private val deleteRideIntent: DeleteRideIntent,
    private val deleteRideSequence: DeleteRideSequence,
    private val deleteRideRecurrence: DeleteRideRecurrence,
    private val deleteRideRecurringSequence: DeleteRideRecurringSequence,
    private val onEditSingleIntent: OnEditSingleIntent,
    private val onEditRideIntentSequence: OnEditRideIntentSequence,
    private val onDuplicateRideIntent: OnDuplicateRide,
    private val onEditSingleIntentRecurrence: OnEditSingleIntentRecurrence,
    private val onEditRideIntentRecurringSequence: OnEditRideIntentRecurringSequence,
    private val shareRideWithFollowers: ShareRideWithFollowers,
    private val getChatStatus: GetChatStatus,
    private val navigator: Navigator,
) : BaseViewModel(coroutineContextProvider) {
    private var chatGroupId: String? = null

    private val _missedMessages = MediatorLiveData<Resource<Int>>()
    private var unreadMessagesSource: LiveData<Int>? = null
    val missedMessages: LiveData<Resource<Int>> = _missedMessages.asLiveData()

    private val _intentData = MutableLiveData<Intent>()
    /**
     * Wrapped in Event so that each map intent is handled once and is not fired again when the
     * screen re-observes.
     */
    val intentData: LiveData<Event<Intent>> = _intentData.asEventLiveData()

    private val _carRideDetails = MutableLiveData<Resource<MatchedDetailsResponse>>()
    val carRideDetails: LiveData<Resource<MatchedDetailsResponse>> =
        _carRideDetails.asLiveData()

    private val _shareWithFollowersResult = MutableLiveData<Resource<Success>>()
    /**
     * Event-wrapped so a share result is shown once per action.
     */
    val shareWithFollowersResult = _shareWithFollowersResult.asEventLiveData()

    private val _stopsExpandedState = MutableLiveData<Map<Stop, Boolean>>()
    val stopsExpandState: LiveData<Map<Stop, Boolean>> = _stopsExpandedState.asLiveData()

    private val _redirectResult = MutableLiveData<Resource<RedirectTo>>()
    /**
     * Event-wrapped so a redirect is consumed once and is not replayed after re-observation.
     */
    val redirectResult = _redirectResult.asEventLiveData()

    fun onStopExpandToggle(stop: Stop, isExpanded: Boolean) {
        _stopsExpandedState.value?.let { currentMap ->
            // Only stops that are already known get their state updated
            _stopsExpandedState.value = currentMap.toMutableMap().apply {
                // A stop stored as false is still non-null, so it gets updated; only stops missing
                // from the map are skipped, and nothing happens while the map is still null.
                this[stop]?.let { this[stop] = isExpanded }
            }
        }
    }

    fun onViewCreated(rideId: String) {
        // Loading is set before the request so the screen shows progress until the callback sets
        // either Success or Error.
        _carRideDetails.value = Resource.Loading()

        getLastSelectedRide(
            GetMatchedRideDetails.GetMatchedRideDetailsParams(rideId),
            viewModelScope
        ) {
            if (it is Either.Right) {
                val response = it.b
                // The expansion map is seeded only on the first successful load, so a reload keeps
                // the user's toggles. Stops that appear only in a later response are not in the
                // map and cannot be toggled.
                if (_stopsExpandedState.value == null) {
                    _stopsExpandedState.value =
                        response.ride.stops.associateWith { false }.toMutableMap()
                }

                _carRideDetails.value = Resource.Success(response)
            }

            it.onFailure { failure -> _carRideDetails.value = Resource.Error(failure = failure) }
        }
    }

    fun onMenuLoaded(rideId: String) {
        // The badge reads Loading until the chat status arrives; an error replaces it with Error.
        _missedMessages.value = Resource.Loading()

        getChatStatus(GetChatStatus.GetChatStatusParams(rideId), viewModelScope) {
            if (it is Either.Right) {
                val chatStatus = it.b
                // The unread count is a stream, so each new count replaces the badge value while
                // this scope is alive. Each successful call replaces the previous source in the mediator.
                unreadMessagesSource?.let { _missedMessages.removeSource(it) }
                val source = chatStatus.unreadMessagesCount.asLiveData(viewModelScope.coroutineContext)
                unreadMessagesSource = source
                _missedMessages.addSource(source) { messages ->
                    _missedMessages.postValue(Resource.Success(messages))
                }
                // onChatClicked needs this id as well as a loaded count, so chat opens only once
                // both are set.
                chatGroupId = chatStatus.chatGroupId
            }

            it.onFailure { failure -> _missedMessages.value = Resource.Error(failure = failure) }
        }
    }

    fun onChatClicked() {
        val chatIcon = missedMessages.value

        // Taps while the count is loading or failed are ignored.
        if (chatIcon is Resource.Success) {
            chatIcon.data?.let {
                chatGroupId?.let { groupId ->
                    navigator.navigateToFlow(NavigationFlow.Chat(groupId))
                }
            }
        }
    }

    fun onShareWithFollowersClicked(result: ShareWithFollowersResult) {
        executeUseCase(_shareWithFollowersResult, { it }) {
            // Only a Single result contributes its outwards trip id; any other result sends an
            // empty list.
            val ids = if (result is ShareWithFollowersResult.Single) {
                listOf(result.outwardsTripId)
            } else {
                emptyList()
            }
            // toInt() throws NumberFormatException for an id that is not a decimal integer.
            shareRideWithFollowers.execute(ShareRideWithFollowers.ShareRideWithFollowersParams(ids.map { it.toInt() }))
        }
    }

    fun onDuplicate(intentId: String) {
        // Only a successful duplicate emits a redirect; a failure emits an error.
        _redirectResult.value = Resource.Loading()
        onDuplicateRideIntent(OnDuplicateRide.OnDuplicateRideParams(intentId)) {
            if (it is Either.Right) {
                _redirectResult.value = Resource.Success(RedirectTo.NewRideCreation)
            }
            it.onFailure { failure -> _redirectResult.value = Resource.Error(failure = failure) }
        }
    }

    fun editSingleRideIntent(id: String) {
        // Every edit variant redirects to ride creation after the use case runs.
        executeUseCase(_redirectResult, { RedirectTo.NewRideCreation }) {
            onEditSingleIntent.execute(OnEditSingleIntent.OnEditSingleIntentParams(id))
        }
    }

    fun editRideSequence(id: String, returnId: String) {
        executeUseCase(_redirectResult, { RedirectTo.NewRideCreation }) {
            onEditRideIntentSequence.execute(
                OnEditRideIntentSequence.OnEditSingleIntentParams(
                    id,
                    returnId
                )
            )
        }
    }

    fun editSingleIntentRecurrence(recurrenceId: String) {
        executeUseCase(_redirectResult, { RedirectTo.NewRideCreation }) {
            onEditSingleIntentRecurrence.execute(OnEditSingleIntentRecurrence.OnEditSingleIntentParams(recurrenceId))
        }
    }

    fun editRecurringSequence(outwardsId: String, returnRecurrenceId: String) {
        executeUseCase(_redirectResult, { RedirectTo.NewRideCreation }) {
            onEditRideIntentRecurringSequence.execute(OnEditRideIntentRecurringSequence.OnEditSingleIntentParams(outwardsId, returnRecurrenceId))
        }
    }

    fun deleteSingleRideIntent(rideId: String) {
        // Every delete variant sends the user back to the home screen after the use case runs.
        executeUseCase(_redirectResult, { RedirectTo.ToHomeScreen }) {
            deleteRideIntent.execute(DeleteRideIntent.DeleteRideIntentParams(rideId))
        }
    }

    fun deleteSequence(sequenceId: String) {
        executeUseCase(_redirectResult, { RedirectTo.ToHomeScreen }) {
            deleteRideSequence.execute(DeleteRideSequence.DeleteRideSequenceParams(sequenceId))
        }
    }

    fun deleteRecurrence(recurrenceId: String) {
        executeUseCase(_redirectResult, { RedirectTo.ToHomeScreen }) {
            deleteRideRecurrence.execute(DeleteRideRecurrence.DeleteRideRecurrenceParams(recurrenceId))
        }
    }

    fun deleteRecurringSequence(sequenceId: String) {
        executeUseCase(_redirectResult, { RedirectTo.ToHomeScreen }) {
            deleteRideRecurringSequence.execute(DeleteRideRecurringSequence.DeleteRideRecurringSequenceParams(sequenceId))
        }
    }

    fun onGoClicked() {
        // Taps before the details have loaded, or after a load error, do nothing; the same guard
        // is used by the other ride-based click handlers.
        val carRide = _carRideDetails.value
        if (carRide is Resource.Success) {
            // The stops are passed in ride order. The !! relies on a Success resource always
            // carrying the response.
            val stops = carRide.data!!.ride.stops.map { it.location }

            getTurnByTurnNavigationUri(
                GetTurnByTurnNavigationUri.NavigationParams(stops)
            ) { result ->
                if (result is Either.Right) {
                    val uri = result.b
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(uri.url)
                    )
                    // This limits the intent to the Google Maps app; if it is not installed, no
                    // activity resolves it and starting the intent fails.
                    intent.setPackage("com.google.android.apps.maps")

                    _intentData.value = intent
                }
            }
        }
    }

    fun onMapClicked() {
        val carRide = _carRideDetails.value
        if (carRide is Resource.Success) {
            val rideId = carRide.data!!.ride.id
            navigator.navigateToDirection(HomeFlowDirections.actionGlobalMapFragment(rideId))
        }
    }

    fun onPassengersClicked() {
        val carRide = _carRideDetails.value
        if (carRide is Resource.Success) {
            val passengers = carRide.data!!.ride.passengers

            // Exactly one passenger opens that person's profile directly. Zero or several
            // passengers open the passengers list.
            when (passengers.size) {
                1 -> {
                    onPersonClicked(passengers[0].person.id)
                }
                else -> {
                    val rideId = carRide.data!!.ride.id
                    navigator.navigateToDirection(
                        MatchedFragmentDirections.actionMatchedFragmentToPassengersFragment(
                            rideId
                        )
                    )
                }
            }
        }
    }

    fun onDriverClicked() {
        val carRide = _carRideDetails.value
        if (carRide is Resource.Success) {
            val driverId = carRide.data!!.ride.driver.person.id

            onPersonClicked(driverId)
        }
    }

    fun onVehicleClicked() {
        val carRide = _carRideDetails.value
        if (carRide is Resource.Success) {
            val carRide = carRide.data!!.ride
            navigator.deepLinkNavigate(DeepLinkDestination.VehiclePreview(carRide.id, carRide.vehicle.id))
        }
    }

    fun onPersonSelected(id: String) {
        onPersonClicked(id)
    }

    fun onNavigateLocation(location: Location) {
        getTurnByTurnNavigationUri(
            GetTurnByTurnNavigationUri.NavigationParams(listOf(location))
        ) { result ->
            if (result is Either.Right) {
                val uri = result.b
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(uri.url)
                )
                intent.setPackage("com.google.android.apps.maps")

                _intentData.value = intent
            }
        }
    }

    private fun onPersonClicked(id: String) {
        viewModelScope.launch {
            // The id is compared with the locally stored user so that tapping yourself opens your
            // own profile rather than the foreign-profile screen.
            val myPerson = userRepository.getLocalUser().getOrElse(null)
            val myPersonId = myPerson?.id ?: ""

            val deepLinkDirection = if (myPersonId == id) {
                DeepLinkDestination.MyProfile
            } else {
                DeepLinkDestination.ForeignUserProfile(id)
            }

            navigator.deepLinkNavigate(deepLinkDirection)
        }
    }

    fun onRatingsClicked() {
        val carRide = _carRideDetails.value

        if (carRide is Resource.Success) {
            val matchId = carRide.data!!.ride.matchId
            val rideId = carRide.data!!.ride.id
            val passengerId = "-1"
            navigator.navigateToDirection(
                HomeFlowDirections.actionGlobalPendingRatings(
                    matchId,
                    rideId,
                    passengerId
                )
            )
        }
    }
}
