/*
 * Shows and edits the return-trip step of a ride wizard. It mirrors each wizard emission from the
 * repository into screen LiveData and re-runs route validation so the field error and the next
 * button follow every change. The start and end field handlers open a shared search screen and
 * note which field asked for it. A second collector writes a picked location to that field through
 * the matching use case and then forgets the request. Comment, switch, close, back and next
 * actions go to use cases or the navigator. Most field and dialog actions do nothing while the
 * return-trip state is Disabled.
 */
package com.elviren.ridewizard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.baseui.base.BaseViewModel
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.repository.GeoRepository
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.NavigateNextReturnTrip
import com.elviren.basedomain.usecase.ridewizard.OnDeleteReturnTripComment
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripCheckedChange
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripCommentSubmitted
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripEndAddressSubmitted
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripNavigateNext
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripRouteValidation
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripStartAddressSubmitted
import com.elviren.basedomain.usecase.ridewizard.OnRideWizardClosed
import com.elviren.basedomain.usecase.ridewizard.ReturnTripState
import com.elviren.basedomain.usecase.ridewizard.WizardMode
import com.elviren.logging.AppLogger
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.NavigationFlow
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData
import com.elviren.util.misc.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds no copy of the wizard; every value it shows is reposted from
 * rideWizardRepository.wizardFlow, so changes made through the injected use cases reach the screen
 * only after that flow emits again.
 */
class ReturnTripViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val onDeleteComment: OnDeleteReturnTripComment,
    private val onCommentSubmitted: OnReturnTripCommentSubmitted,
    private val onReturnTripStartAddressSubmitted: OnReturnTripStartAddressSubmitted,
    private val onReturnTripEndAddressSubmitted: OnReturnTripEndAddressSubmitted,
    private val returnTripValidation: OnReturnTripRouteValidation,
    private val onReturnTripCheckedChange: OnReturnTripCheckedChange,
    private val onRideWizardClosed: OnRideWizardClosed,
    private val geoRepository: GeoRepository,
    private val rideWizardRepository: RideWizardRepository,
    private val onReturnTripNavigateNext: OnReturnTripNavigateNext,
    private val navigator: Navigator
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Written only by the validation callback in init: false after any failure, true after a Right
     * result.
     */
    private val _isButtonEnabledState = MutableLiveData<Boolean>()
    val isButtonEnabledState: LiveData<Boolean> = _isButtonEnabledState.asLiveData()

    /**
     * True only in the New and Duplicate wizard modes; all four edit modes hide the switch.
     */
    private val _isSwitchVisible = MutableLiveData<Boolean>()
    val isSwitchVisible: LiveData<Boolean> = _isSwitchVisible.asLiveData()

    private val _startPoint = MutableLiveData<AddressWithLocation?>()
    val startPoint: LiveData<AddressWithLocation?> = _startPoint.asLiveData()

    private val _endPoint = MutableLiveData<AddressWithLocation?>()
    val endPoint: LiveData<AddressWithLocation?> = _endPoint.asLiveData()

    /**
     * Holds only RideWizardFailure values; other failures still disable the button but leave the
     * last error here.
     */
    private val _fieldError = MutableLiveData<Failure.RideWizardFailure?>()
    val fieldError: LiveData<Failure.RideWizardFailure?> = _fieldError.asLiveData()

    private val _comment = MutableLiveData<String?>()
    val comment: LiveData<String?> = _comment.asLiveData()

    private val _returnTripState = MutableLiveData<ReturnTripState?>()
    val returnTripState: LiveData<ReturnTripState?> = _returnTripState.asLiveData()

    /**
     * True asks the view to show the meeting-point dialog, and false closes it. The public side is
     * wrapped by asEventLiveData into Event values.
     */
    private val _dialogRequested = MutableLiveData<Boolean>()
    val dialogRequested: LiveData<Event<Boolean>> = _dialogRequested.asEventLiveData()

    /**
     * Remembers which field opened the shared search screen, so the location picked there is
     * written to the start or the end of the return trip. None means the next pick is not meant
     * for this screen; leaving the screen sets it back to None.
     */
    private var inputRequestType: InputRequestType = InputRequestType.None

    /**
     * Starts two collectors that run until viewModelScope is cancelled: one mirrors the wizard,
     * the other applies locations picked on the search screen.
     */
    init {
        viewModelScope.launch(ioContext) {
            rideWizardRepository.wizardFlow.collect { wizard ->
                _startPoint.postValue(wizard.returnStartPoint)
                _endPoint.postValue(wizard.returnEndPoint)
                _comment.postValue(wizard.returnTripStartComment)
                _returnTripState.postValue(wizard.returnTripState)
                _isSwitchVisible.postValue(
                    when (wizard.wizardMode) {
                        is WizardMode.EditRecurringSequence,
                        is WizardMode.EditSequence,
                        is WizardMode.EditSingle,
                        is WizardMode.EditSingleRecurrence,
                        -> false
                        WizardMode.New,
                        WizardMode.Duplicate,
                        -> true
                    }
                )
                // Validation runs again after every wizard emission, so the button state and field
                // error always describe the latest wizard.
                returnTripValidation(BaseUseCase.None()) {
                    // Any failure disables the button, but only a RideWizardFailure replaces the
                    // shown field error.
                    it.onFailure { failure ->
                        if (failure is Failure.RideWizardFailure) {
                            _fieldError.value = failure
                        }
                        _isButtonEnabledState.value = false
                    }
                    // A successful validation clears the error and enables the button.
                    if (it is Either.Right) {
                        _fieldError.value = null
                        _isButtonEnabledState.value = true
                    }
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            geoRepository.getPickedSearchLocation().collect {
                // Null picks are ignored and leave inputRequestType unchanged, so a later real
                // pick can still reach the waiting field.
                if (it != null) {
                    // The field clicked last decides the target. For example, after
                    // onEndFieldClicked a pick goes to the end-address use case together with the
                    // comment entered on the search screen.
                    when (inputRequestType) {
                        InputRequestType.Start -> onReturnTripStartAddressSubmitted(
                            params = OnReturnTripStartAddressSubmitted.OnReturnTripStartAddressSubmittedParams(
                                addressWithLocation = it.addressWithLocation,
                                comment = it.comment
                            )
                        )
                        InputRequestType.End -> onReturnTripEndAddressSubmitted(
                            params = OnReturnTripEndAddressSubmitted.OnReturnTripEndAddressSubmittedParams(
                                addressWithLocation = it.addressWithLocation,
                                comment = it.comment
                            )
                        )
                        // No field asked for a location, so the pick is dropped.
                        InputRequestType.None -> {}
                    }
                    // Reset after each non-null pick so the same request is not applied to a
                    // second emission.
                    inputRequestType = InputRequestType.None
                }
            }
        }
    }

    val bottomNavState = Pair(8, 16)

    /**
     * Removes the return-trip comment; blocked while the return trip is disabled.
     */
    fun onDeleteMeetingPoint() {
        if (isInteractionDisabled()) return
        onDeleteComment(BaseUseCase.None())
    }

    /**
     * Stores the entered meeting point as the return-trip comment and closes the dialog. This path
     * does not check isInteractionDisabled.
     */
    fun onSubmitMeetingPoint(meetingPoint: String) {
        onCommentSubmitted(
            params = OnReturnTripCommentSubmitted.OnReturnTripCommentSubmittedParams(
                comment = meetingPoint
            )
        )
        _dialogRequested.value = false
    }

    fun onMeetingPointRequested() {
        if (isInteractionDisabled()) return
        _dialogRequested.value = true
    }

    fun onDialogClosed() {
        _dialogRequested.value = false
    }

    /**
     * Clears the geo repository, goes to the home flow and then tells the wizard use case it was
     * closed, in that order.
     */
    fun onClose() {
        geoRepository.clear()
        navigator.navigateToFlow(NavigationFlow.HomeScreenFlow, true)
        onRideWizardClosed(BaseUseCase.None())
    }

    /**
     * Clears any pending field request first, so a location picked after leaving this screen is
     * not written here.
     */
    fun onNext() {
        inputRequestType = InputRequestType.None
        // A failure is only logged and the screen stays where it is. A Right result names the next
        // wizard step, and each of the five values maps to one navigation direction.
        onReturnTripNavigateNext(BaseUseCase.None(), onResult = {
            it.onFailure {
                AppLogger.e(it.toString())
            }
            if (it is Either.Right) {
                when (it.b) {
                    NavigateNextReturnTrip.AdditionalInfo -> navigator.navigateToDirection(
                        ReturnTripFragmentDirections.actionReturnTripFragmentToAdditionalInformationFragment()
                    )
                    NavigateNextReturnTrip.RecurringDate -> navigator.navigateToDirection(
                        ReturnTripFragmentDirections.actionReturnTripFragmentToReturnTripSeriesFragment()
                    )
                    NavigateNextReturnTrip.SingleTripDate -> navigator.navigateToDirection(
                        ReturnTripFragmentDirections.actionReturnTripFragmentToReturnRideSingleTripFragment()
                    )
                    NavigateNextReturnTrip.Stopovers -> navigator.navigateToDirection(
                        ReturnTripFragmentDirections.actionReturnTripFragmentToStopoverFragmentReturnTrip()
                    )
                    NavigateNextReturnTrip.Vehicle -> navigator.navigateToDirection(
                        ReturnTripFragmentDirections.actionReturnTripFragmentToVehicleFragment()
                    )
                }
            }
        })
    }

    /**
     * With no current start address the search opens empty; otherwise the current address is
     * passed in. In both cases the search is extended and uses the start hint and pin icon.
     */
    fun onStartFieldClicked(address: AddressWithLocation?) {
        if (isInteractionDisabled()) return
        if (address == null) {
            navigator.deepLinkNavigate(
                DeepLinkDestination.GenericSearch(
                    hint = R.string.startpoint_input_hint_txt,
                    iconRes = R.drawable.icon_location_pin,
                    searchMode = "extended"
                )
            )
        } else {
            navigator.deepLinkNavigate(
                DeepLinkDestination.GenericSearch(
                    addressWithLocation = address,
                    hint = R.string.startpoint_input_hint_txt,
                    iconRes = R.drawable.icon_location_pin,
                    searchMode = "extended"
                )
            )
        }
        // Set after navigating, so the next non-null pick from the search screen becomes the
        // return-trip start.
        inputRequestType = InputRequestType.Start
    }

    /**
     * Drops any pending field request before going back to the outward ride time step.
     */
    fun onBack() {
        inputRequestType = InputRequestType.None
        navigator.navigateToDirection(ReturnTripFragmentDirections.actionReturnTripFragmentToOutwardsRideTimeFragment())
    }

    /**
     * Same flow as onStartFieldClicked, but marks the search as a destination and uses the end
     * hint and flag icon.
     */
    fun onEndFieldClicked(address: AddressWithLocation?) {
        if (isInteractionDisabled()) return
        if (address == null) {
            navigator.deepLinkNavigate(
                DeepLinkDestination.GenericSearch(
                    hint = R.string.endpoint_input_hint,
                    iconRes = R.drawable.icon_flag_1,
                    searchMode = "extended",
                    isDestination = true
                )
            )
        } else {
            navigator.deepLinkNavigate(
                DeepLinkDestination.GenericSearch(
                    addressWithLocation = address,
                    hint = R.string.endpoint_input_hint,
                    iconRes = R.drawable.icon_flag_1,
                    searchMode = "extended",
                    isDestination = true
                )
            )
        }
        // The next non-null pick becomes the return-trip end.
        inputRequestType = InputRequestType.End
    }

    /**
     * Passes the switch state to the use case; the new returnTripState reaches the screen through
     * the wizard flow.
     */
    fun onReturnTripCheckedChange(isChecked: Boolean) {
        onReturnTripCheckedChange(
            params = OnReturnTripCheckedChange.OnReturnTripCheckedChangeParams(
                isChecked = isChecked
            )
        )
    }

    /**
     * Reads the last value set on _returnTripState. Before the first wizard emission that value is
     * null, so actions are allowed.
     */
    private fun isInteractionDisabled(): Boolean {
        return _returnTripState.value is ReturnTripState.Disabled
    }
}
