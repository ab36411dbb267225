/*
 * Shows the ride wizard's summary screen and drives what happens from it: creating the ride,
 * sharing it with followers, and jumping back to single wizard steps for editing. An init block
 * mirrors the repository's wizard flow into LiveData and derives the duplicate-ride warning from
 * it. UI callbacks invoke domain use cases and publish results through LiveData fields, which the
 * screen observes. Transient events such as loading and errors go through one side-effect field,
 * which the screen must clear with onDialogClosed.
 */
package com.elviren.ridewizard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.alternatives.ShareRideWithFollowers
import com.elviren.basedomain.usecase.ridewizard.CostItems
import com.elviren.basedomain.usecase.ridewizard.GetCostItemsState
import com.elviren.basedomain.usecase.ridewizard.GetIsLadiesOnlyState
import com.elviren.basedomain.usecase.ridewizard.OnCreateClicked
import com.elviren.basedomain.usecase.ridewizard.OnCreateClickedResult
import com.elviren.basedomain.usecase.ridewizard.OnRideWizardClosed
import com.elviren.basedomain.usecase.ridewizard.RideType
import com.elviren.basedomain.usecase.ridewizard.RideWizard
import com.elviren.basedomain.usecase.ridewizard.WizardMode
import com.elviren.baseui.base.BaseViewModel
import com.elviren.baseui.views.compose.ShareWithFollowersResult
import com.elviren.navigation.NavigationFlow
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData
import com.elviren.util.ui.AppRater
import java.time.LocalDateTime
import kotlinx.coroutines.launch

/**
 * Private MutableLiveData fields back the public ones; only this class writes them.
 */
class SummaryViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val onRideWizardClosed: OnRideWizardClosed,
    private val rideWizardRepository: RideWizardRepository,
    private val getCostItemsState: GetCostItemsState,
    private val getIsLadiesOnlyState: GetIsLadiesOnlyState,
    private val onCreateClicked: OnCreateClicked,
    private val shareRideWithFollowers: ShareRideWithFollowers,
    private val appRater: AppRater,
    private val navigator: Navigator,
) : BaseViewModel(coroutineContextProvider) {
    /**
     * Holds the duplicate-ride warning state that the init collector derives from the wizard.
     */
    private val _duplicateLabelState = MutableLiveData<DuplicateRideWarningLabelState>()
    val duplicateLabelState = _duplicateLabelState.asLiveData()

    /**
     * Starts as NormalState and becomes RideCreated after a successful create, which also disables
     * back navigation.
     */
    private val _screenState = MutableLiveData<SummaryScreenState>(SummaryScreenState.NormalState)
    val screenState = _screenState.asLiveData()

    /**
     * Holds the summary item that is currently expanded, or null when all items are collapsed.
     */
    private val _expandedItem = MutableLiveData<SummaryItem?>()
    val expandedItem = _expandedItem.asLiveData()

    private val _isBusinessTripVisible = MutableLiveData<Boolean>()
    val isBusinessTripVisible = _isBusinessTripVisible.asLiveData()

    private val _isCostSharingVisible = MutableLiveData<Boolean>()
    val isCostSharingVisible = _isCostSharingVisible.asLiveData()

    private val _isLadiesOnlyVisible = MutableLiveData<Boolean>()
    val isLadiesOnlyVisible = _isLadiesOnlyVisible.asLiveData()

    private val _rideWizard = MutableLiveData<RideWizard?>()
    val rideWizard = _rideWizard.asLiveData()

    /**
     * Nullable so onDialogClosed can clear a consumed event; otherwise a re-attached observer
     * would receive the last event again.
     */
    private val _sideEffect = MutableLiveData<SummaryScreenSideEffect?>()
    val sideEffect = _sideEffect.asLiveData()

    private val _isButtonEnabledState = MutableLiveData<Boolean>(true)
    val isButtonEnabledState = _isButtonEnabledState.asLiveData()

    val bottomNavState = Pair(16, 16)

    /**
     * Runs the collection on ioContext for the ViewModel's lifetime, so every wizard emission
     * refreshes both the wizard and the warning label.
     */
    init {
        viewModelScope.launch(ioContext) {
            // postValue is needed because this runs off the main thread; if emissions arrive
            // faster than the main thread dispatches them, observers see only the latest value.
            rideWizardRepository.wizardFlow.collect { wizard ->
                _rideWizard.postValue(wizard)

                // In Duplicate mode the label carries the outwards departure and arrival; a
                // missing ride type or time falls back to the current moment for that end.
                val state = if (wizard.wizardMode == WizardMode.Duplicate) {
                    val start = wizard.outwardsRideType?.departure ?: LocalDateTime.now()
                    val end = wizard.outwardsRideType?.arrival ?: LocalDateTime.now()
                    DuplicateRideWarningLabelState.Visible(start to end)
                } else {
                    DuplicateRideWarningLabelState.NotVisible
                }

                _duplicateLabelState.postValue(state)
            }
        }
    }

    /**
     * Both exits first tell the domain layer the wizard is closed, then go to the home flow with
     * the back stack cleared so the wizard cannot be reached by back.
     */
    fun onReady() {
        onRideWizardClosed(BaseUseCase.None())
        navigator.navigateToFlow(NavigationFlow.HomeScreenFlow, clearBackStack = true)
    }

    fun onClose() {
        onRideWizardClosed(BaseUseCase.None())
        navigator.navigateToFlow(NavigationFlow.HomeScreenFlow, clearBackStack = true)
    }

    fun onCreateClicked() {
        // Loading is shown before the use case starts; the success path replaces it with
        // HideLoading, and the failure path replaces it with CreationError.
        _sideEffect.value = SummaryScreenSideEffect.ShowLoading
        // The callback assigns through value, which LiveData accepts only on the main thread, so
        // results must arrive there.
        onCreateClicked(BaseUseCase.None()) { result ->
            if (result is Either.Right) {
                val r = result.b
                _sideEffect.value = SummaryScreenSideEffect.HideLoading

                // The in-app rating prompt is requested on every successful create, with empty
                // callbacks for both outcomes.
                appRater.showInAppRating(
                    {},
                    {}
                )

                // Both a new ride and an updated ride lead to the same RideCreated state with
                // their share data.
                when (r) {
                    is OnCreateClickedResult.RideCreated -> _screenState.value =
                        SummaryScreenState.RideCreated(r.shareData)
                    is OnCreateClickedResult.RideUpdated -> _screenState.value =
                        SummaryScreenState.RideCreated(r.shareData)
                }
            }

            result.onFailure {
                _sideEffect.value = SummaryScreenSideEffect.CreationError(it)
            }
        }
    }

    /**
     * Toggles expansion by equality. For example, tapping A expands A, tapping A again collapses
     * it, and tapping B while A is open switches to B.
     */
    fun onSummaryItemClicked(summaryItem: SummaryItem) {
        if (summaryItem == _expandedItem.value) {
            _expandedItem.value = null
            return
        }

        _expandedItem.value = summaryItem
    }

    /**
     * Back is ignored once the screen has left NormalState, for example after a ride was created.
     */
    fun onBack() {
        if (_screenState.value !is SummaryScreenState.NormalState) {
            return
        }

        navigator.navigateToDirection(
            SummaryFragmentDirections.actionSummaryFragmentToAdditionalInformationFragment()
        )
    }

    fun onRouteClicked() {
        navigator.navigateToDirection(
            SummaryFragmentDirections.actionSummaryFragmentToStartingPointFragment()
        )
    }

    fun onRoleClicked() {
        navigator.navigateToDirection(
            SummaryFragmentDirections.actionSummaryFragmentToRoleFragment()
        )
    }

    /**
     * Passengers go to the series or single-trip step depending on the outwards ride type; if that
     * type is neither, nothing happens. Every other case, including a wizard not loaded yet, opens
     * the stopover step.
     */
    fun onOutwardsTripClicked() {
        if (_rideWizard.value?.role == Role.Passenger) /*RideType*/ {
            val type = _rideWizard.value?.outwardsRideType
            if (type is RideType.Recurrence) {
                navigator.navigateToDirection(
                    SummaryFragmentDirections.actionSummaryFragmentToSeriesFragment()
                )
            } else if (type is RideType.Single) {
                navigator.navigateToDirection(
                    SummaryFragmentDirections.actionSummaryFragmentToSingleTripFragment()
                )
            }
        } else /*StopOvers*/ {
            navigator.navigateToDirection(SummaryFragmentDirections.actionSummaryFragmentToStopoverFragment())
        }
    }

    fun onReturnTripClicked() {
        navigator.navigateToDirection(
            SummaryFragmentDirections.actionSummaryFragmentToReturnTripFragment()
        )
    }

    fun onVehicleClicked() {
        navigator.navigateToDirection(
            SummaryFragmentDirections.actionSummaryFragmentToVehicleFragment()
        )
    }

    /**
     * Passengers edit additional information; every other case, including a null wizard, goes to
     * the detour step.
     */
    fun onAdditionalInformationClicked() {
        if (_rideWizard.value?.role == Role.Passenger) {
            navigator.navigateToDirection(
                SummaryFragmentDirections.actionSummaryFragmentToAdditionalInformationFragment()
            )
        } else {
            navigator.navigateToDirection(
                SummaryFragmentDirections.actionSummaryFragmentToDetourFragment()
            )
        }
    }

    /**
     * Queries the two use cases independently; a failed result leaves that visibility LiveData at
     * its previous value, which is unset until the first success.
     */
    fun onShown() {
        getCostItemsState(BaseUseCase.None()) { result ->
            if (result is Either.Right) {
                val r = result.b
                // BusinessTrip is matched by equality, while cost sharing is matched by type, so
                // any CostSharing instance counts.
                _isBusinessTripVisible.value = r.costItems.contains(CostItems.BusinessTrip)
                _isCostSharingVisible.value =
                    r.costItems.any { it is CostItems.CostSharing }
            }
        }

        getIsLadiesOnlyState(BaseUseCase.None()) { result ->
            if (result is Either.Right) {
                val r = result.b
                _isLadiesOnlyVisible.value = r.isVisible
            }
        }
    }

    fun onShareWithFollowers(result: ShareWithFollowersResult) {
        _sideEffect.value = SummaryScreenSideEffect.ShowLoading
        // Builds the ride id list: one id for a single trip, or outwards then return for a round
        // trip. Each id is converted with toInt before the share call.
        val rideIds = when (result) {
            is ShareWithFollowersResult.Single -> listOf(result.outwardsTripId)
            is ShareWithFollowersResult.OutwardsAndReturnIntent -> listOf(
                result.outwardsTripId,
                result.returnTripId
            )
        }.map { it.toInt() }

        // Success or failure replaces the ShowLoading event with the matching share result event.
        shareRideWithFollowers(ShareRideWithFollowers.ShareRideWithFollowersParams(rideIds)) {
            if (it is Either.Right) {
                _sideEffect.value = SummaryScreenSideEffect.ShareWithFollowersSuccess
            }
            it.onFailure {
                _sideEffect.value = SummaryScreenSideEffect.ShareWithFollowersError
            }
        }
    }

    fun onDialogClosed() {
        _sideEffect.value = null
    }

    /**
     * Sends the user to the wizard step that can fix the reported creation failure. Time problems
     * go to outwards time, car problems to vehicle, return-date problems to return trip, and
     * waypoint distance to starting point. Any other failure, including non-creation failures,
     * opens the starting point step.
     */
    fun onDialogEditClicked(failure: Failure) {
        val directions = when (failure) {
            Failure.RideCreationFailure.ConflictWithAnotherRideIntent -> SummaryFragmentDirections.actionSummaryFragmentToOutwardsRideTimeFragment()
            Failure.RideCreationFailure.CarDescriptionTooLong -> SummaryFragmentDirections.actionSummaryFragmentToVehicleFragment()
            Failure.RideCreationFailure.CarLicensePlateAlreadyUsed -> SummaryFragmentDirections.actionSummaryFragmentToVehicleFragment()
            Failure.RideCreationFailure.CarLicensePlateTooLong -> SummaryFragmentDirections.actionSummaryFragmentToVehicleFragment()
            Failure.RideCreationFailure.InconsistentTimes -> SummaryFragmentDirections.actionSummaryFragmentToOutwardsRideTimeFragment()
            Failure.RideCreationFailure.InvalidArrivalTime -> SummaryFragmentDirections.actionSummaryFragmentToOutwardsRideTimeFragment()
            Failure.RideCreationFailure.InvalidDepartureTime -> SummaryFragmentDirections.actionSummaryFragmentToOutwardsRideTimeFragment()
            Failure.RideCreationFailure.ReturnDepartureDateBeforeOutwardsDepartureDate -> SummaryFragmentDirections.actionSummaryFragmentToReturnTripFragment()
            Failure.RideCreationFailure.ReturnDepartureTimeBeforeOutwardsDepartureTime -> SummaryFragmentDirections.actionSummaryFragmentToReturnTripFragment()
            Failure.RideCreationFailure.StartWaypointTooCloseToEndWaypoint -> SummaryFragmentDirections.actionSummaryFragmentToStartingPointFragment()
            Failure.RideCreationFailure.TimeBetweenLegsTooLong -> SummaryFragmentDirections.actionSummaryFragmentToOutwardsRideTimeFragment()
            Failure.RideCreationFailure.TimeInThePast -> SummaryFragmentDirections.actionSummaryFragmentToOutwardsRideTimeFragment()
            Failure.RideCreationFailure.TimeIntervalTooSmall -> SummaryFragmentDirections.actionSummaryFragmentToOutwardsRideTimeFragment()
            else -> SummaryFragmentDirections.actionSummaryFragmentToStartingPointFragment()
        }

        navigator.navigateToDirection(directions)
    }
}
