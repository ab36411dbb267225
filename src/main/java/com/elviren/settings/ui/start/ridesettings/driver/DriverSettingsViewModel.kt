/*
 * Loads the driver's ride settings, lets the screen edit them, and saves them. fetchSettings sets
 * the list rows, the baseline and the editable copy. Each change handler replaces the copy in the
 * state flow with one field changed. The collector started in init maps each copy into state and
 * enables the save button when the copy differs from the baseline. submitChanges sends the copy
 * and, on success, makes the saved result the new baseline. Until a successful fetch the copy is
 * null, so every handler and submitChanges do nothing.
 */
package com.elviren.settings.ui.start.ridesettings.driver

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.settings.CarpoolLevel
import com.elviren.basedomain.usecase.settings.DriverRideSettingsWithAdditionalSettings
import com.elviren.basedomain.usecase.settings.GetRideDriverSettingsWithSettingsEditability
import com.elviren.basedomain.usecase.settings.SetDriverRideSettings
import com.elviren.baseui.base.BaseViewModel
import com.elviren.settings.ui.start.ridesettings.general.StyledListItem
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class DriverSettingsViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val driverSettings: GetRideDriverSettingsWithSettingsEditability,
    private val setDriverRideSettings: SetDriverRideSettings
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Baseline that the edited settings are compared against. It is null until the first
     * successful fetch and is replaced after each successful save.
     */
    private var initialSettings: DriverRideSettingsWithAdditionalSettings? = null

    private val _state: MutableLiveData<DriverSettingsItems> = MutableLiveData()
    val state = _state.asLiveData()
    private val _saveResult: MutableLiveData<Resource<DriverSettings>> = MutableLiveData()
    val saveResult = _saveResult.asLiveData()

    private val _btnState = MutableLiveData<Boolean>()
    val btnState = _btnState.asLiveData()

    /**
     * Editable copy of the settings. It starts as null, and every handler goes through `?.let`, so
     * edits made before fetchSettings succeeds are dropped.
     */
    private val newSettings = MutableStateFlow<DriverRideSettingsWithAdditionalSettings?>(null)

    init {
        // The collector runs on ioContext, so it must use postValue. The state update copies the
        // current _state value, which means fetchSettings has to set _state before it sets
        // newSettings; otherwise the copy would be made from null.
        viewModelScope.launch(ioContext) {
            newSettings.mapNotNull { it }.collectLatest { settings ->
                _state.postValue(_state.value?.copy(driverSettings = settings.fromDomainModel()))
                // The button is enabled only while the edited settings differ by equals from the
                // fetched or last saved ones; editing a value and back disables it again.
                _btnState.postValue(initialSettings != settings)
            }
        }
    }

    /**
     * The slider value has to equal one of the CarpoolLevel values. Any other value makes
     * carpoolValueToDomainLevel throw.
     */
    fun onCarpoolSliderChanged(newValue: Int) {
        val carpoolLevel = carpoolValueToDomainLevel(newValue)
        newSettings.value = newSettings.value?.let {
            val newDriverSettings = it.driverRideSettings.copy(carpoolLevel = carpoolLevel)
            it.copy(driverRideSettings = newDriverSettings)
        }
    }

    /**
     * The range check is inclusive. For example, 5 and 60 are stored, while 4 or 61 leave the
     * settings unchanged with no error.
     */
    fun onMaximumDetourChanged(newDetour: Int) {
        if (newDetour in 5..60) {
            counterChange(newDetour)
        }
    }

    private fun counterChange(count: Int) {
        newSettings.value = newSettings.value?.let {
            val newDriverSettings = it.driverRideSettings.copy(maximumDetour = count)
            it.copy(driverRideSettings = newDriverSettings)
        }
    }

    fun onOMChanged(isEnabled: Boolean) {
        newSettings.value = newSettings.value?.let {
            val newDriverSettings = it.driverRideSettings.copy(isAutoMatching = isEnabled)
            it.copy(driverRideSettings = newDriverSettings)
        }
    }

    fun onAutomaticShiftChanged(isEnabled: Boolean) {
        newSettings.value = newSettings.value?.let {
            val newDriverSettings = it.driverRideSettings.copy(vehiclesOnlyWithAutomaticShift = isEnabled)
            it.copy(driverRideSettings = newDriverSettings)
        }
    }

    /**
     * Matches the integer against each level's value in turn. An unmatched value throws
     * IllegalStateException through error.
     */
    private fun carpoolValueToDomainLevel(newValue: Int): CarpoolLevel {
        return when (newValue) {
            CarpoolLevel.First.value -> CarpoolLevel.First
            CarpoolLevel.Second.value -> CarpoolLevel.Second
            CarpoolLevel.Third.value -> CarpoolLevel.Third
            CarpoolLevel.Fourth.value -> CarpoolLevel.Fourth
            else -> error("Invalid carpool level")
        }
    }

    /**
     * Only an Either.Right result is handled. Any other result leaves the state, the baseline and
     * the copy unset, so the screen stays empty and the handlers stay inert.
     */
    fun fetchSettings() {
        driverSettings(BaseUseCase.None()) {
            if (it is Either.Right) {
                val data = it.b
                // Builds the rows in a fixed order: the OM switch, then the optional
                // automatic-shift switch, then the detour row. This gives two or three items.
                val items = buildList<StyledListItem> {
                    add(
                        StyledListItem.Switch.TitleSubtitle(
                            title = R.string.settings_om_switch_title,
                            subtitle = R.string.settings_om_switch_descr
                        )
                    )
                    // The automatic shift switch is only offered when the settings allow it
                    if (data.isAutomaticShiftVisible) {
                        add(
                            StyledListItem.Switch.TitleSubtitle(
                                title = R.string.only_vehicles_with_automatic_shift,
                                subtitle = R.string.automatic_transmission_descr
                            )
                        )
                    }
                    add(
                        StyledListItem.Detour.TitleSubtitle(
                            title = R.string.maximum_detour,
                            subtitle = R.string.settings_maximum_detour_descr
                        )
                    )
                }

                // The order matters. _state is set first so the collector has something to copy.
                // initialSettings is set before newSettings so the first collected value compares
                // as equal and the button starts disabled.
                _state.value = DriverSettingsItems(data.fromDomainModel(), items)
                initialSettings = data
                newSettings.value = data
            }
        }
    }

    fun submitChanges() {
        // Does nothing before a fetch. On success the saved settings are written back to
        // newSettings and become the initial settings, keeping the editability and visibility
        // flags from before the save.
        newSettings.value?.let { settings ->
            executeUseCase(
                liveData = _saveResult,
                mapper = {
                    val saved = settings.copy(driverRideSettings = it)
                    initialSettings = saved
                    newSettings.value = saved
                    _btnState.postValue(false)
                    it.fromDomainModel(settings.shouldBeEditable, settings.isAutomaticShiftVisible)
                },
                useCase = {
                    setDriverRideSettings.execute(SetDriverRideSettings.SetDriverRideSettingsParams(settings.driverRideSettings))
                }
            )
        }
    }
}
