/*
 * Drives the details screen for a ride that has no match yet. When the view is created it loads
 * the ride, the alternatives fetched by ride id and a banner flag. It turns the ride into a
 * display model with an ordered stop list and a formatted date. Edit, delete and duplicate actions
 * all report through one shared redirect LiveData that tells the screen where to go next. Public
 * transport alternatives can be asked for only after the ride details have loaded, because they
 * read the start and end from the stored ride. A three-state value chooses between the
 * alternatives button and the list, and stays open when the same ride is reloaded.
 */
package com.elviren.home.ui.details.ridedetails.unmatched

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.FeatureService
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.core.RedirectTo
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.model.ridedetails.AvailableDeleteOption
import com.elviren.basedomain.model.ridedetails.AvailableEditOption
import com.elviren.basedomain.model.ridedetails.DuplicateOption
import com.elviren.basedomain.model.ridedetails.UnmatchedStartEndPoint
import com.elviren.basedomain.model.ridedetails.UnmatchedWaypoint
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.usecase.alternatives.BasicTransportAlternatives
import com.elviren.basedomain.usecase.alternatives.BasicTwogoTransportAlternativesResult
import com.elviren.basedomain.usecase.alternatives.GetBasicPublicTransportAlternatives
import com.elviren.basedomain.usecase.alternatives.GetBasicTwogoAlternatives
import com.elviren.basedomain.usecase.alternatives.ShareRideWithFollowers
import com.elviren.basedomain.usecase.home.DeleteRideIntent
import com.elviren.basedomain.usecase.home.DeleteRideRecurrence
import com.elviren.basedomain.usecase.home.DeleteRideRecurringSequence
import com.elviren.basedomain.usecase.home.DeleteRideSequence
import com.elviren.basedomain.usecase.home.GetSixtBannerStatus
import com.elviren.basedomain.usecase.home.GetTurnByTurnNavigationUri
import com.elviren.basedomain.usecase.home.GetUnmatchedRideDetails
import com.elviren.basedomain.usecase.home.SixtBannerStatus
import com.elviren.basedomain.usecase.ridewizard.OnDuplicateRide
import com.elviren.basedomain.usecase.ridewizard.OnEditRideIntentRecurringSequence
import com.elviren.basedomain.usecase.ridewizard.OnEditRideIntentSequence
import com.elviren.basedomain.usecase.ridewizard.OnEditSingleIntent
import com.elviren.basedomain.usecase.ridewizard.OnEditSingleIntentRecurrence
import com.elviren.basedomain.usecase.ridewizard.RideShareData
import com.elviren.baseui.base.BaseViewModel
import com.elviren.baseui.views.compose.ShareWithFollowersResult
import com.elviren.home.ui.details.model.DetailsRideUI
import com.elviren.home.ui.details.model.toUnmatchedRideUI
import com.elviren.home.ui.details.ridedetails.MapsNavigatable
import com.elviren.home.ui.details.ridedetails.MapsNavigatableImpl
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.CustomDateTimeFormatters
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData
import java.time.LocalDateTime
import kotlinx.coroutines.launch

/**
 * MapsNavigatable's members are not written here; Kotlin delegation forwards them to a
 * MapsNavigatableImpl built from the turn-by-turn URI use case, so that one object serves all maps
 * navigation calls.
 */
class UnmatchedRideViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val navigator: Navigator,
    private val getUnmatchedRideDetails: GetUnmatchedRideDetails,
    private val dateTimeFormatters: CustomDateTimeFormatters,
    private val getTurnByTurnNavigationUri: GetTurnByTurnNavigationUri,
    private val deleteRideIntent: DeleteRideIntent,
    private val deleteRideSequence: DeleteRideSequence,
    private val deleteRideRecurrence: DeleteRideRecurrence,
    private val deleteRideRecurringSequence: DeleteRideRecurringSequence,
    private val onEditSingleIntent: OnEditSingleIntent,
    private val onDuplicateRideIntent: OnDuplicateRide,
    private val onEditRideIntentSequence: OnEditRideIntentSequence,
    private val onEditSingleIntentRecurrence: OnEditSingleIntentRecurrence,
    private val onEditRideIntentRecurringSequence: OnEditRideIntentRecurringSequence,
    private val getPublicTransportAlternatives: GetBasicPublicTransportAlternatives,
    private val getBasicTwogoAlternatives: GetBasicTwogoAlternatives,
    private val shareRideWithFollowers: ShareRideWithFollowers,
    private val featureService: FeatureService,
    private val getSixtBannerStatus: GetSixtBannerStatus,
) : BaseViewModel(coroutineContextProvider),
    MapsNavigatable by MapsNavigatableImpl(getTurnByTurnNavigationUri) {

    /**
     * Filled only by onGetPublicTransportAlternatives, which passes the use case result through
     * unchanged.
     */
    private val _publicTransportAlternatives: MutableLiveData<Resource<BasicTransportAlternatives>> =
        MutableLiveData()
    val publicTransportAlternatives = _publicTransportAlternatives.asLiveData()

    private val _twogoAlternatives: MutableLiveData<Resource<BasicTwogoTransportAlternativesResult>> =
        MutableLiveData()
    val twogoAlternatives = _twogoAlternatives.asLiveData()

    /**
     * Holds the last loaded ride. It is read back both when the same ride is reloaded and when
     * public transport alternatives are requested.
     */
    private val _unmatchedRide: MutableLiveData<Resource<UnmatchedRideStopsAndTime>> =
        MutableLiveData()
    val unmatchedRide = _unmatchedRide.asLiveData()

    private val _alternativesState: MutableLiveData<AlternativesState> = MutableLiveData()
    /**
     * This points to the same instance as the private field, so any write from outside changes the
     * state that getUnmatchedRideDetails later compares against.
     */
    val alternativesState: MutableLiveData<AlternativesState> = _alternativesState

    private val _shareWithFollowersResult: MutableLiveData<Resource<Success>> = MutableLiveData()
    val shareWithFollowersResult = _shareWithFollowersResult.asEventLiveData()

    /**
     * Shared by every edit, delete and duplicate action. Edits map to NewRideCreation, deletes map
     * to ToHomeScreen, and a success value from the use case is never passed through.
     */
    private val _redirectResult: MutableLiveData<Resource<RedirectTo>> = MutableLiveData()
    val redirectResult = _redirectResult.asEventLiveData()

    /**
     * Starts as false, so the button stays hidden until checkSixtButtonVisibility posts a value.
     */
    private val _sixtSpecialButtonVisibility = MutableLiveData(false)
    val sixtSpecialButtonVisibility = _sixtSpecialButtonVisibility.asLiveData()

    fun onGetPublicTransportAlternatives() {
        // Both the button and the list are hidden before the request starts; AlternativesVisible is
        // posted once execute returns, whether the result is a success or a failure.
        _alternativesState.postValue(AlternativesState.BothHidden)
        executeUseCase(
            _publicTransportAlternatives,
            { it }
        ) {
            // Precondition: the ride details must already have loaded with data. Both the LiveData
            // value and its data are force-unwrapped, so calling this earlier throws a
            // NullPointerException.
            _unmatchedRide.value!!.data!!.ride.let {
                val from = it.start.addressAndTime.location
                val to = it.end.addressAndTime.location
                // Each stop carries its date and its time separately. They are joined here into
                // one LocalDateTime, so a start on a given day at 08:30 becomes that day's 08:30.
                val fromTime =
                    LocalDateTime.of(it.start.addressAndTime.date, it.start.addressAndTime.time)
                val toTime =
                    LocalDateTime.of(it.end.addressAndTime.date, it.end.addressAndTime.time)
                getPublicTransportAlternatives.execute(
                    GetBasicPublicTransportAlternatives.GetBasicPublicTransportAlternativesParams(
                        from,
                        fromTime,
                        to,
                        toTime
                    )
                )
            }.also { _alternativesState.postValue(AlternativesState.AlternativesVisible) }
        }
    }

    private fun checkSixtButtonVisibility() {
        // Runs on the IO context, which is why the result is delivered with postValue rather than
        // by setting value.
        viewModelScope.launch(ioContext) {
            val result = getSixtBannerStatus.execute(BaseUseCase.None())
            // A failed lookup (Left) hides the button, just as an Unavailable status does; only a
            // successful Available turns it on.
            val visible = when (result) {
                is Either.Left -> false
                is Either.Right ->
                    when (result.b) {
                        SixtBannerStatus.Available -> true
                        SixtBannerStatus.Unavailable -> false
                    }
            }

            _sixtSpecialButtonVisibility.postValue(visible)
        }
    }

    private fun getUnmatchedRideDetails(rideId: String) = executeUseCase(
        _unmatchedRide,
        {
            // This is read before the new value is stored, so it still holds the previous ride, or
            // null on the first load.
            val currentRide = _unmatchedRide.value?.data?.ride
            val ui = it.ride.toUnmatchedRideUI()
            // Keep the alternatives open only when the same ride is reloaded
            val state =
                if (ui == currentRide && alternativesState.value == AlternativesState.AlternativesVisible) {
                    AlternativesState.AlternativesVisible
                } else {
                    AlternativesState.ButtonVisible
                }
            _alternativesState.postValue(state)

            // Arguments are positional, so their order must follow the data class: hours, minutes,
            // ride, stops, formatted date, delete options, edit options, duplicate option, share
            // options.
            UnmatchedRideStopsAndTime(
                it.duration.hours,
                it.duration.minutes,
                ui,
                when (ui) {
                    is DetailsRideUI.UnmatchedRideUI.Driver -> startEndWithWaypoints(
                        ui.start,
                        ui.end,
                        ui.stops
                    )

                    is DetailsRideUI.UnmatchedRideUI.DriverOrPassenger -> startEndWithWaypoints(
                        ui.start,
                        ui.end,
                        ui.stops
                    )

                    is DetailsRideUI.UnmatchedRideUI.Passenger -> startEndWithWaypoints(
                        ui.start,
                        ui.end,
                        listOf()
                    )
                },
                dateTimeFormatters.formatDayNameWithMediumDateAndShortDayName(ui.date.toLocalDate()),
                it.rideWithEditAndDeleteOptions.deleteOptions,
                it.rideWithEditAndDeleteOptions.editOption,
                it.rideWithEditAndDeleteOptions.duplicateOption,
                it.shareOptions
            )
        }
    ) {
        getUnmatchedRideDetails.execute(
            GetUnmatchedRideDetails.GetUnmatchedRideDetailsParams(
                rideId
            )
        )
    }

    private fun getTwogoAlternatives(rideId: String) = executeUseCase(
        _twogoAlternatives,
        { it }
    ) {
        // Runs at the same time as the ride details request and does not depend on it, because it
        // needs only the ride id.
        getBasicTwogoAlternatives.execute(GetBasicTwogoAlternatives.GetBasicTwogoAlternativesParams(rideId))
    }

    // Waypoints are placed between the start and the end item
    private fun startEndWithWaypoints(
        start: UnmatchedStartEndPoint,
        end: UnmatchedStartEndPoint,
        waypoints: List<UnmatchedWaypoint>
    ): List<UnmatchedRideDetailsStopsAdapterItem> {
        // The mutable list starts as [Start, End]. Inserting at index 1 keeps End last: waypoints
        // w1 and w2 give [Start, w1, w2, End], and no waypoints leave [Start, End].
        val defaults =
            mutableListOf(
                UnmatchedRideDetailsStopsAdapterItem.Start(start),
                UnmatchedRideDetailsStopsAdapterItem.End(end)
            )

        defaults.addAll(
            1,
            waypoints.map { UnmatchedRideDetailsStopsAdapterItem.Waypoint(it) }
        )

        return defaults
    }

    /**
     * Starts three independent loads without waiting for any of them. They can finish in any
     * order, and each one writes only its own LiveData.
     */
    fun onViewCreated(rideId: String) {
        getUnmatchedRideDetails(rideId)
        getTwogoAlternatives(rideId)
        checkSixtButtonVisibility()
    }

    /**
     * The mapper ignores the use case's success value and always emits NewRideCreation, so the
     * screen opens the ride wizard, which the use case is expected to have prepared.
     */
    fun editSingleRideIntent(id: String) = executeUseCase(
        _redirectResult,
        { RedirectTo.NewRideCreation }
    ) {
        onEditSingleIntent.execute(OnEditSingleIntent.OnEditSingleIntentParams(id))
    }

    /**
     * Sequence edits take both the outwards id and the return id, so that the wizard can load both
     * legs.
     */
    fun editRideSequence(id: String, returnId: String) = executeUseCase(
        _redirectResult,
        { RedirectTo.NewRideCreation }
    ) {
        onEditRideIntentSequence.execute(
            OnEditRideIntentSequence.OnEditSingleIntentParams(
                id,
                returnId
            )
        )
    }

    fun editSingleIntentRecurrence(recurrenceId: String) = executeUseCase(
        _redirectResult,
        { RedirectTo.NewRideCreation }
    ) {
        onEditSingleIntentRecurrence.execute(
            OnEditSingleIntentRecurrence.OnEditSingleIntentParams(
                recurrenceId
            )
        )
    }

    fun editRecurringSequence(outwardsId: String, returnRecurrenceId: String) = executeUseCase(
        _redirectResult,
        { RedirectTo.NewRideCreation }
    ) {
        onEditRideIntentRecurringSequence.execute(
            OnEditRideIntentRecurringSequence.OnEditSingleIntentParams(
                outwardsId,
                returnRecurrenceId
            )
        )
    }

    /**
     * Each of the four delete variants redirects to the home screen when it succeeds, because the
     * ride shown here no longer exists.
     */
    fun deleteSingleRideIntent(rideId: String) = executeUseCase(
        _redirectResult,
        { RedirectTo.ToHomeScreen }
    ) {
        deleteRideIntent.execute(DeleteRideIntent.DeleteRideIntentParams(rideId))
    }

    fun deleteSequence(sequenceId: String) = executeUseCase(
        _redirectResult,
        { RedirectTo.ToHomeScreen }
    ) {
        deleteRideSequence.execute(DeleteRideSequence.DeleteRideSequenceParams(sequenceId))
    }

    fun deleteRecurrence(recurrenceId: String) = executeUseCase(
        _redirectResult,
        { RedirectTo.ToHomeScreen }
    ) {
        deleteRideRecurrence.execute(DeleteRideRecurrence.DeleteRideRecurrenceParams(recurrenceId))
    }

    fun deleteRecurringSequence(sequenceId: String) = executeUseCase(
        _redirectResult,
        { RedirectTo.ToHomeScreen }
    ) {
        deleteRideRecurringSequence.execute(
            DeleteRideRecurringSequence.DeleteRideRecurringSequenceParams(
                sequenceId
            )
        )
    }

    fun onPublicTransportAlternativeClicked(id: String) {
        navigator.deepLinkNavigate(DeepLinkDestination.PublicTransportAlternative(id))
    }

    fun onShareWithFollowersClicked(result: ShareWithFollowersResult) = executeUseCase(
        _shareWithFollowersResult,
        { it }
    ) {
        // Only the Single result contributes an id. Any other ShareWithFollowersResult variant
        // sends an empty list. The id is converted with toInt() before it is sent.
        shareRideWithFollowers.execute(
            ShareRideWithFollowers.ShareRideWithFollowersParams(
                (
                    if (result is ShareWithFollowersResult.Single) listOf(result.outwardsTripId) else emptyList()
                    ).map { it.toInt() }
            )
        )
    }

    fun onTwogoAlternativeClicked(id: String) {
        navigator.deepLinkNavigate(DeepLinkDestination.TwogoAlternative(id))
    }

    /**
     * Unlike the other actions, this one calls the use case's invoke with a callback instead of
     * using executeUseCase. It sets value directly, so it must be called from the main thread.
     */
    fun onDuplicate(intentId: String) {
        // Only a Right result redirects; a Left emits an error.
        _redirectResult.value = Resource.Loading()
        onDuplicateRideIntent(OnDuplicateRide.OnDuplicateRideParams(intentId)) {
            if (it is Either.Right) {
                _redirectResult.value = Resource.Success(RedirectTo.NewRideCreation)
            }
            it.onFailure { failure -> _redirectResult.value = Resource.Error(failure = failure) }
        }
    }

    /**
     * The time field holds the ride date formatted for display, not a clock time; the duration is
     * kept as separate hours and minutes.
     */
    data class UnmatchedRideStopsAndTime(
        val durationHours: Int,
        val durationMinutes: Int,
        val ride: DetailsRideUI.UnmatchedRideUI,
        val stops: List<UnmatchedRideDetailsStopsAdapterItem>,
        val time: String,
        val rideDeleteOptions: List<AvailableDeleteOption>,
        val rideEditOptions: List<AvailableEditOption>,
        val duplicateOption: DuplicateOption,
        val shareOptions: RideShareData
    )

    /**
     * BothHidden covers a public transport request that is in flight. ButtonVisible is the default
     * after a fresh load. AlternativesVisible is set once that request returns, whether it
     * succeeds or fails.
     */
    sealed class AlternativesState {
        object BothHidden : AlternativesState()
        object ButtonVisible : AlternativesState()
        object AlternativesVisible : AlternativesState()
    }
}
