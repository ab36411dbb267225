package com.elviren.profile.myprofile.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.elviren.base_ui.Resource
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.onSuccess
import com.elviren.basedomain.usecase.profile.GetCurrentUserProfileDetailedInfoForEditing
import com.elviren.basedomain.usecase.profile.SetGenderInSettings
import com.elviren.basedomain.usecase.profile.UserProfileForEditing
import com.elviren.baseui.base.BaseViewModel
import com.elviren.profile.model.GenderUI
import com.elviren.profile.model.fromDomainModel
import com.elviren.profile.model.toDomainModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData

import kotlinx.coroutines.launch

class GenderSettingsViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val getMyProfileDetailedInfoForEditing: GetCurrentUserProfileDetailedInfoForEditing,
    private val genderInSettings: SetGenderInSettings,
) : BaseViewModel(coroutineContextProvider) {

    private val _genderData = MutableLiveData<Resource<GenderUI>>()
    val genderData: LiveData<Resource<GenderUI>> = _genderData.asLiveData()

    /**
     * Loads once per view model, so a recreated fragment view reuses the last result.
     */
    init {
        fetchGenderData()
    }

    /**
     * Returned as a lambda so executeUseCase can map the loaded profile to its gender.
     */
    private fun profileSettingsToGenderUI(): (UserProfileForEditing) -> GenderUI = {
        it.personWithDistanceUnit.person.gender.fromDomainModel()
    }

    /**
     * A saved choice becomes genderData's Success; the clicked radio button already shows it.
     */
    fun setNewGenderInfo(genderUI: GenderUI) {
        val shownGender = _genderData.value?.data
        viewModelScope.launch(ioContext) {
            // The profile is read first and gender is saved only when that read succeeds; the
            // fetched profile itself is unused. A failed read posts an Error carrying the gender
            // shown before, so the screen reports it and selects that gender again.
            getMyProfileDetailedInfoForEditing.execute(BaseUseCase.None()).foldSuspending(
                fnL = {
                    _genderData.postValue(Resource.Error(data = shownGender, failure = it))
                },
                fnR = {
                    genderInSettings.execute(
                        SetGenderInSettings.SetGenderInSettingsParams(genderUI.toDomainModel())
                    ).onSuccess { _genderData.postValue(Resource.Success(genderUI)) }
                }
            )
        }
    }

    private fun fetchGenderData() {
        executeUseCase(
            liveData = _genderData,
            mapper = profileSettingsToGenderUI(),
            useCase = { getMyProfileDetailedInfoForEditing.execute(BaseUseCase.None()) }
        )
    }
}
