/*
 * Edits passenger ride settings that are loaded through one use case and saved through another.
 * initPassengerRideSettings must run first, because it seeds both the loaded snapshot and the
 * newSettings flow; until then the toggle and submit calls do nothing. Every change to newSettings
 * passes through the collector in init, which republishes the screen items and whether the save
 * button is enabled.
 */
package com.elviren.settings.ui.start.ridesettings.passenger

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.settings.RidePassengerSettings
import com.elviren.basedomain.usecase.settings.GetPassengerRideSettings
import com.elviren.basedomain.usecase.settings.SetPassengerRideSettings
import com.elviren.baseui.base.BaseViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class PassengerRideSettingsViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val getPassengerRideSettings: GetPassengerRideSettings,
    private val setPassengerRideSettings: SetPassengerRideSettings
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Snapshot from the last successful load; the button state is true only while the edited
     * settings differ from it.
     */
    private var oldSettings: RidePassengerSettings? = null

    private val _btnState = MutableLiveData<Boolean>()
    val btnState: LiveData<Boolean> = _btnState.asLiveData()

    private val _state = MutableLiveData<PassengerRideItems>()
    val state: LiveData<PassengerRideItems> = _state.asLiveData()

    private val _saveResult = MutableLiveData<Resource<PassengerSettings>>()
    val saveResult: LiveData<Resource<PassengerSettings>> = _saveResult.asLiveData()

    /**
     * Starts as null, and mapNotNull in init skips that until the first load.
     */
    private val newSettings =
        MutableStateFlow<RidePassengerSettings?>(null)

    init {
        viewModelScope.launch(ioContext) {
            newSettings.
            mapNotNull { it }
                .collectLatest {
                    // postValue is used because this runs on ioContext, off the main thread.
                    // Example: loaded isLightSequence false, toggled to true gives true, and
                    // toggled back gives false again.
                    _btnState.
                    postValue(oldSettings != it)

                    _state.postValue(PassengerRideItems(it.fromDomainModel()))
                }
        }
    }

    fun submitChanges() {
        newSettings.value?.let { settings ->
            executeUseCase(_saveResult,
                {
                    // Puts the saved settings back into the flow so the screen items refresh, then
                    // maps them to the UI model.
                    newSettings.value = it
                    it.fromDomainModel()
                },
                {
                    setPassengerRideSettings.execute(
                        SetPassengerRideSettings.SetPassengerRideSettingsParams(
                            settings
                        )
                    )
                }
            )
        }
    }

    fun setLightSequenceStatus(status: Boolean) {
        newSettings.value?.let {
            newSettings.value = it.copy(
                isLightSequence = status
            )
        }
    }

    fun initPassengerRideSettings() {
        getPassengerRideSettings(
            BaseUseCase.None()
        ) {
            // A Left result is ignored, so the settings stay null and no state is posted.
            if (it is Either.Right) {
                newSettings.value = it.b
                oldSettings = it.b
            }
        }
    }
}
