/*
 * Holds an editable copy of the general ride settings, marks whether it differs from the loaded
 * copy, and saves it. initGeneralRideSettings must run first: it fills the UI model, the baseline
 * and the editable flow, and until then every setter does nothing. Each setter replaces the flow's
 * value. A collector then reposts the button state and rebuilds the UI model from it.
 * submitChanges sends the current value to the save use case.
 */
package com.elviren.settings.ui.start.ridesettings.general

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.MatchingGroupChoice
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.TravelWith
import com.elviren.basedomain.model.settings.RideGeneralSettings
import com.elviren.basedomain.usecase.settings.GetGeneralRideSettings
import com.elviren.basedomain.usecase.settings.SetGeneralRideSettings
import com.elviren.baseui.base.BaseViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class GeneralRideSettingsViewModel(
  coroutineContextProvider: CoroutineContextProvider,
  private val getGeneralRideSettings: GetGeneralRideSettings,
  private val setGeneralRideSettings: SetGeneralRideSettings
) : BaseViewModel(coroutineContextProvider) {

  /**
   * Baseline from the last load; the button state compares each edit against it.
   */
  private var oldSettings: RideGeneralSettings? = null
  private val _btnState = MutableLiveData<Boolean>()
  val btnState: LiveData<Boolean> = _btnState.asLiveData()
  private val _generalRideSettings = MutableLiveData<RideSettingsWithOptions>()
  val generalRideSettings: LiveData<RideSettingsWithOptions> = _generalRideSettings.asLiveData()
  private val _generalRideSettingsSaveResult = MutableLiveData<Resource<Unit>>()
  val generalRideSettingsSaveResult: LiveData<Resource<Unit>> = _generalRideSettingsSaveResult.asLiveData()
  /**
   * Null until the first load. The filterNotNull in init means nothing is posted before that.
   */
  private val newSettings = MutableStateFlow<RideGeneralSettings?>(null)

  init {
    viewModelScope.launch(ioContext) {
      // collectLatest cancels work for a value that a newer edit replaces. A StateFlow does not
      // re-emit a value equal to the current one.
      newSettings.filterNotNull().collectLatest {
        // Uses equals, so after an edit and its undo the value matches the baseline again and the
        // button turns false.
        _btnState.postValue(oldSettings != it)
        // The UI model is rebuilt only once a load has set it. The rest of that model is kept from
        // the last value through copy.
        _generalRideSettings.value?.let { rideSettingWithOptions ->
          _generalRideSettings.postValue(
            RideSettingsWithOptions(
              rideSettingWithOptions.getGeneralRideSettingsUI.copy(
                isReturnTripEnabled = it.isReturnTripEnabled,
                selectedTravelWith = it.travelWithSelection.travelWith,
                defaultRole = it.standardRole,
                hasCostSharing = it.hasCostSharing
              ),
              travelWithInformationFromTravelWith(
                it.travelWithSelection.travelWith,
                it.travelWithSelection.matchingGroupChoices
              )
            )
          )
        }
      }
    }
  }

  fun setTravelWith(travelWith: TravelWith) {
    // Before the first load the value is null, so the call has no effect; the other setters behave
    // the same way.
    newSettings.value?.let {
      newSettings.value =
        it.copy(
          travelWithSelection =
            it.travelWithSelection.copy(
              travelWith = travelWith
            )
        )
    }
  }

  fun setReturnTripDefaultState(isReturnTripDefault: Boolean) {
    newSettings.value?.let { newSettings.value = it.copy(isReturnTripEnabled = isReturnTripDefault) }
  }

  fun setCostSharingState(hasCostSharing: Boolean) {
    newSettings.value?.let { newSettings.value = it.copy(hasCostSharing = hasCostSharing) }
  }

  fun setDefaultRole(role: Role?) {
    newSettings.value?.let { newSettings.value = it.copy(standardRole = role) }
  }

  fun submitChanges() {
    newSettings.value?.let {
      // The mapper discards the use case's result, so success carries only Unit.
      executeUseCase(_generalRideSettingsSaveResult, mapper = {
      }) {
        setGeneralRideSettings.execute(
          SetGeneralRideSettings.SetGeneralRideSettingsParams(
            it
          )
        )
      }
    }
  }

  fun initGeneralRideSettings() {
    getGeneralRideSettings(BaseUseCase.None()) {
      when (it) {
        is Either.Right -> {
          // Set before the baseline and the flow, so the collector's first run finds a UI model to
          // copy.
          _generalRideSettings.value =
            RideSettingsWithOptions(
              it.b.fromDomainModel(),
              travelWithInformationFromTravelWith(
                it.b.generalRideSettings.travelWithSelection.travelWith,
                it.b.generalRideSettings.travelWithSelection.matchingGroupChoices
              )
            )
          // The baseline is assigned before the flow. The first emission then equals it and the
          // button starts as false.
          oldSettings = it.b.generalRideSettings
          newSettings.value = it.b.generalRideSettings
        }
        is Either.Left -> {}
      }
    }
  }

  // Group id "-1" stands for the own company rather than a matching group
  private fun travelWithInformationFromTravelWith(
    travelWith: TravelWith,
    allMatchingGroups: List<MatchingGroupChoice>
  ) =
    TravelWithInformation(
      when (travelWith) {
        // The info text depends only on the group id. "-1" selects the company text, and any other
        // id selects the matching-group text.
        TravelWith.Everyone -> R.string.travel_with_additional_info_everyone
        is TravelWith.Other ->
          when (travelWith.groupId) {
            "-1" -> R.string.travel_with_additional_info_company
            else -> R.string.travel_with_additional_info_matching_group
          }
      },
      when (travelWith) {
        // Companies are listed only for a matching group. For example, Other("g1") returns the
        // companies of the choice with id "g1".
        TravelWith.Everyone -> emptyList()
        is TravelWith.Other -> when (travelWith.groupId) {
          "-1" -> emptyList()
          else -> allMatchingGroups.find {
            // If no choice has that id, the result is an empty list.
            it.id == travelWith.groupId
          }?.companies ?: emptyList()
        }
      }
    )
}
