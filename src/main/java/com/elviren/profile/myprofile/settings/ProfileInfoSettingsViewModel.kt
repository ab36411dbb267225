/*
 * Backs a profile-info settings screen. It loads the editable profile and keeps a local copy that
 * each edit updates, while also handing the edit to its use case. It exposes field validation
 * flags, load, save and photo-delete results, and a data-loss dialog flag as LiveData.
 * getProfileInfo should run first: its first successful load records the snapshot that later edits
 * are compared with. That comparison decides whether going back asks for confirmation and whether
 * saving submits anything. resetTemporaryChangesInProfileInfo is invoked both on an explicit reset
 * and when the view model is cleared.
 */
package com.elviren.profile.myprofile.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.core.DistanceUnit
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.usecase.profile.DeleteUserProfileImage
import com.elviren.basedomain.usecase.profile.GetCurrentUserProfileDetailedInfoForEditing
import com.elviren.basedomain.usecase.profile.ResetTemporaryChangesInProfileInfo
import com.elviren.basedomain.usecase.profile.SetFirstNameInSettings
import com.elviren.basedomain.usecase.profile.SetLastNameInSettings
import com.elviren.basedomain.usecase.profile.SetNickNameInSettings
import com.elviren.basedomain.usecase.profile.SetProfilePictureInSettings
import com.elviren.basedomain.usecase.profile.SubmitNewProfileInfoChange
import com.elviren.basedomain.usecase.profile.UserProfileForEditing
import com.elviren.basedomain.util.isValidName
import com.elviren.basedomain.util.isValidNickName
import com.elviren.baseui.base.BaseViewModel
import com.elviren.navigation.Navigator
import com.elviren.profile.model.GenderUI
import com.elviren.profile.model.NameUI
import com.elviren.profile.model.ProfileInfoSettingsUI
import com.elviren.profile.model.SiteUI
import com.elviren.profile.model.fromDomainModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData
import com.elviren.util.misc.Event
import kotlinx.coroutines.launch

class ProfileInfoSettingsViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val getSettingsProfileData: GetCurrentUserProfileDetailedInfoForEditing,
    private val setFirstNameInSettings: SetFirstNameInSettings,
    private val setLastNameInSettings: SetLastNameInSettings,
    private val setNickNameInSettings: SetNickNameInSettings,
    private val setProfilePictureInSettings: SetProfilePictureInSettings,
    private val deleteUserProfileImage: DeleteUserProfileImage,
    private val resetTemporaryChangesInProfileInfo: ResetTemporaryChangesInProfileInfo,
    private val submitNewProfileInfoChange: SubmitNewProfileInfoChange,
    private val navigator: Navigator
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Payload of a successful photo delete: the URL returned by the delete use case, plus the
     * first and last name joined by a single space.
     */
    data class PictureAndName(val picture: String, val name: String)

    /**
     * Assigned only by the first successful load, so later reloads never move the baseline. While
     * it is null, isDataModified reports no changes.
     */
    private var initialSettings: ProfileInfoSettingsUI? = null

    private val _firstNameValidation: MutableLiveData<Boolean> = MutableLiveData()
    val firstNameValidation: LiveData<Boolean> = _firstNameValidation.asLiveData()

    private val _lastNameValidation: MutableLiveData<Boolean> = MutableLiveData()
    val lastNameValidation: LiveData<Boolean> = _lastNameValidation.asLiveData()

    private val _nickNameValidation: MutableLiveData<Boolean> = MutableLiveData()
    val nickNameValidation: LiveData<Boolean> = _nickNameValidation.asLiveData()

    private val _shouldDisplayDataLossDialog: MutableLiveData<Boolean> = MutableLiveData()
    val shouldDisplayDataLossDialog: LiveData<Event<Boolean>> =
        _shouldDisplayDataLossDialog.asEventLiveData()

    private val _saveSettingsResult: MutableLiveData<Resource<Unit>> =
        MutableLiveData()
    val savedSettingsResult: LiveData<Event<Resource<Unit>>> =
        _saveSettingsResult.asEventLiveData()

    /**
     * Placeholder until a load succeeds; initInitialSettings replaces it on every successful load.
     * Edits made before that only change this placeholder.
     */
    private var tempSettings = ProfileInfoSettingsUI(
        "",
        NameUI("", "", ""),
        "",
        true,
        SiteUI("", "", "", "", "", false),
        GenderUI.NoInput,
        "",
        DistanceUnit.Metric,
        isFreeUser = false,
        isSiteEditingAvailable = true,
    )

    private val _profileData: MutableLiveData<Resource<ProfileInfoSettingsUI>> =
        MutableLiveData()

    val profileData: LiveData<Resource<ProfileInfoSettingsUI>> =
        _profileData.asLiveData()

    private val _deletePhoto: MutableLiveData<Resource<PictureAndName>> =
        MutableLiveData()
    val deletePhoto: LiveData<Resource<PictureAndName>> =
        _deletePhoto.asLiveData()

    fun deletePhoto() {
        // The mapper reads the name from profileData, so this expects getProfileInfo to have
        // already delivered data.
        executeUseCase(_deletePhoto, {
            val name = _profileData.value!!.data!!.name
            PictureAndName(it.url, "${name.firstName} ${name.lastName}")
        }, {
            deleteUserProfileImage.execute(BaseUseCase.None())
        })
    }

    fun setFirstName(firstName: String) {
        // The local copy is updated before validation on the last line of this method, which reads
        // tempSettings. The domain call is launched without being awaited, and its result is
        // ignored.
        tempSettings = tempSettings.copy(name = tempSettings.name.copy(firstName = firstName))
        viewModelScope.launch {
            setFirstNameInSettings.execute(
                SetFirstNameInSettings.SetFirstNameInSettingsParams(
                    firstName
                )
            )
        }
        validateFirstName()
    }

    fun setLastName(lastName: String) {
        tempSettings = tempSettings.copy(name = tempSettings.name.copy(lastName = lastName))
        viewModelScope.launch {
            setLastNameInSettings.execute(SetLastNameInSettings.SetLastNameInSettingsParams(lastName))
        }
        validateLastName()
    }

    fun setNickName(nickName: String) {
        tempSettings = tempSettings.copy(name = tempSettings.name.copy(nickName = nickName))
        viewModelScope.launch {
            setNickNameInSettings.execute(SetNickNameInSettings.SetNickNameInSettingsParams(nickName))
        }
        validateNickName()
    }

    /**
     * Only updates the local copy and forwards the URL. Unlike the name setters, there is no
     * validation here.
     */
    fun saveTemporarySelectedPicture(url: String) {
        tempSettings = tempSettings.copy(profilePictureURL = url)

        viewModelScope.launch {
            setProfilePictureInSettings.execute(
                SetProfilePictureInSettings.SetProfilePictureInSettingsParams(
                    url
                )
            )
        }
    }

    fun requestToGoBack() {
        // If a change is pending, the dialog flag is raised instead of navigating; otherwise the
        // screen goes back at once.
        val isDataChanged = isDataModified()
        when {
            isDataChanged -> {
                _shouldDisplayDataLossDialog.value = true
            }
            !isDataChanged -> {
                navigator.navigateUp()
            }
        }
    }

    fun onDialogDismiss() {
        _shouldDisplayDataLossDialog.value = false
    }

    /**
     * With nothing modified, success is reported without calling any use case.
     */
    fun saveProfileInfo() {
        if (!isDataModified()) {
            _saveSettingsResult.value = Resource.Success(Unit)
        } else {
            // Re-reads the profile through the callback-style invoke. Validation and submit only
            // happen on a Right; a Left is reported with its failure.
            getSettingsProfileData(BaseUseCase.None()) {
                if (it is Either.Right) {
                    // All three validations run so each field shows its own state
                    if (
                        validateFirstName() and
                        validateLastName() and
                        validateNickName()
                    ) {
                        executeUseCase(_saveSettingsResult, {}, {
                            submitNewProfileInfoChange.execute(BaseUseCase.None())
                        })
                    } else {
                        // An error with no failure here means validation rejected a field; the
                        // per-field flags show which one.
                        _saveSettingsResult.value = Resource.Error()
                    }
                }

                it.onFailure { failure ->
                    _saveSettingsResult.value = Resource.Error(failure = failure)
                }
            }
        }
    }

    fun getProfileInfo() {
        executeUseCase(_profileData, {
            it.fromDomainModel()
        }, {
            // The snapshot is taken inside the use-case block, from the raw domain result, before
            // the mapper converts it for profileData.
            val result = getSettingsProfileData.execute(BaseUseCase.None())
            if (result is Either.Right) {
                initInitialSettings(result.b)
            }
            result
        })
    }

    /**
     * Every successful load overwrites tempSettings with the loaded model, discarding local edits.
     * Only the first load sets the baseline.
     */
    private fun initInitialSettings(userProfileForEditing: UserProfileForEditing) {
        val model = userProfileForEditing.fromDomainModel()
        if (initialSettings == null) {
            initialSettings = model
        }
        tempSettings = model
    }

    /**
     * Discards the staged changes, hides the dialog, and only then leaves the screen.
     */
    fun onResetChanges() {
        resetTemporaryChangesInProfileInfo.invoke(BaseUseCase.None())
        onDialogDismiss()
        navigator.navigateUp()
    }

    /**
     * Reset also runs on clear, so changes staged through the setters are reset whenever this view
     * model goes away, not just when the user resets.
     */
    override fun onCleared() {
        resetTemporaryChangesInProfileInfo.invoke(BaseUseCase.None())
        super.onCleared()
    }

    private fun isDataModified(): Boolean {
        // Uses data-class equality. For example, changing the first name and then typing the
        // original back makes tempSettings equal initialSettings again, so leaving the screen
        // needs no confirmation.
        return !(initialSettings == tempSettings || initialSettings == null)
    }

    private fun validateFirstName(): Boolean {
        // Each validator both publishes its flag and returns it, which lets saveProfileInfo
        // refresh all three fields while combining the results.
        val valid = tempSettings.name.firstName.isValidName()
        _firstNameValidation.value = valid
        return valid
    }

    private fun validateLastName(): Boolean {
        val valid = tempSettings.name.lastName.isValidName()
        _lastNameValidation.value = valid
        return valid
    }

    private fun validateNickName(): Boolean {
        val valid = tempSettings.name.nickName.isValidNickName()
        _nickNameValidation.value = valid
        return valid
    }

    fun onAboutYouClicked() {
        navigator.navigateToDirection(
            ProfileInfoSettingsFragmentDirections.actionProfileInfoSettingsFragmentToAboutYouFragment()
        )
    }
}
