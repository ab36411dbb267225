/*
 * Backs a shared-rides screen. On construction it collects the shared-rides stream on the IO
 * context and republishes each emission as a success or error resource. onCreated reads the
 * passenger ride settings to decide whether a light-sequence warning is shown. Accepting a ride
 * publishes Loading first, then the use case's success or failure. Navigation to settings, ride
 * details and vehicle setup goes through the injected navigator.
 */
package com.elviren.alternatives.ui.sharedrides

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.usecase.alternatives.AcceptSharedRide
import com.elviren.basedomain.usecase.alternatives.AllSharedRidesResponse
import com.elviren.basedomain.usecase.alternatives.GetSharedRides
import com.elviren.basedomain.usecase.settings.GetPassengerRideSettings
import com.elviren.baseui.base.BaseViewModel
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.collectLatest

class SharedRidesViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val getSharedRides: GetSharedRides,
    private val getPassengerRideSettings: GetPassengerRideSettings,
    private val navigator: Navigator,
    private val acceptSharedRide: AcceptSharedRide
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Starts as Loading, so observers see a loading state until the stream emits for the first
     * time.
     */
    private val _sharedRides = MutableLiveData<Resource<AllSharedRidesResponse>>(Resource.Loading())
    val sharedRides = _sharedRides.asLiveData()

    private val _shouldShowLightSequenceDisabledWarning = MutableLiveData(false)
    val shouldShowLightSequenceDisabledWarning =
        _shouldShowLightSequenceDisabledWarning.asLiveData()

    private val _acceptSharedRideResult = MutableLiveData<Resource<Success>>()
    val acceptAlternativeResult = _acceptSharedRideResult.asEventLiveData()

    init {
        viewModelScope.launch(ioContext) {
            // collectLatest drops work on an older emission when a newer one arrives. postValue is
            // needed because this block runs on ioContext, not the main thread.
            getSharedRides.execute().collectLatest { result ->
                if (result is Either.Right) {
                    _sharedRides.postValue(Resource.Success(result.b))
                }
                result.onFailure {
                    _sharedRides.postValue(
                        Resource.Error(failure = it)
                    )
                }
            }
        }
    }

    fun onCreated() {
        getPassengerRideSettings.invoke(BaseUseCase.None()) { result ->
            if (result is Either.Right) {
                // The warning is shown only when light sequence is off. A failed settings lookup
                // leaves the default of false, so no warning appears.
                _shouldShowLightSequenceDisabledWarning.value = !result.b.isLightSequence
            }
        }
    }

    fun onLightSequenceWarningClicked() =
        navigator.deepLinkNavigate(DeepLinkDestination.PassengerSettings)

    fun onSharedRideClicked(id: String) {
        navigator.navigateToDirection(
            SharedRidesFragmentDirections.actionSharedRidesFragmentToSharedRideDetailsFragment(
                id
            )
        )
    }

    fun onAcceptSharedRide(role: Role, id: String) {
        // Set synchronously with value, so observers see Loading before the use case runs. The
        // callback below uses postValue because it may run on ioContext.
        _acceptSharedRideResult.value = Resource.Loading()
        acceptSharedRide(
            AcceptSharedRide.AcceptSharedRideParams(role = role, id = id),
            scope = viewModelScope + ioContext
        ) {
            if (it is Either.Right) {
                _acceptSharedRideResult.postValue(Resource.Success(it.b))
            }
            it.onFailure { failure -> _acceptSharedRideResult.postValue(Resource.Error(failure = failure)) }
        }
    }

    fun onAddVehicle() {
        // Clears any previous accept result to null before navigating away.
        _acceptSharedRideResult.value = null
        navigator.deepLinkNavigate(DeepLinkDestination.AddVehicle)
    }
}
