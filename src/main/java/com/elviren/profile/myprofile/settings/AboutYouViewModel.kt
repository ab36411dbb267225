/*
 * Holds the about-you settings screen's state as read-only LiveData: profile text, allergies text,
 * smoke-free switch, per-field input states, submit-button enablement and save progress. onShown
 * loads the current profile and caches its texts as the baseline that both text validators compare
 * against. Each text change or switch toggle re-derives the button state through manageBtnState.
 * onSubmitClicked saves the three values through the repository, then navigates up on success or
 * re-enables the button on failure.
 */
package com.elviren.profile.myprofile.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.repository.AboutYouRepository
import com.elviren.basedomain.usecase.profile.AboutYouInfoValidation
import com.elviren.basedomain.usecase.profile.AboutYouValidationResult
import com.elviren.basedomain.usecase.profile.AllergiesTextValidation
import com.elviren.basedomain.usecase.profile.AllergiesTextValidationResult
import com.elviren.basedomain.usecase.profile.GetCurrentUserProfileData
import com.elviren.baseui.base.BaseViewModel
import com.elviren.baseui.views.compose.InputState
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData
import kotlinx.coroutines.launch

class AboutYouViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val getProfileInfo: GetCurrentUserProfileData,
    private val aboutYouInfoValidation: AboutYouInfoValidation,
    private val allergiesTextValidation: AllergiesTextValidation,
    private val aboutYouRepository: AboutYouRepository,
    private val navigator: Navigator
) : BaseViewModel(coroutineContextProvider) {
    // State variables and corresponding mutable states
    private var hasSwitchBeenUsed = false

    /**
     * Starts as None so the !! reads in the change handlers find a value before any validation has
     * run.
     */
    private val _aboutYouTextInputState = MutableLiveData<InputState>(InputState.None)
    val aboutYouTextInputState = _aboutYouTextInputState.asLiveData()

    private val _aboutYouTextState = MutableLiveData<String>("")
    val aboutYouTextState = _aboutYouTextState.asLiveData()

    private val _allergiesTextInptState = MutableLiveData<InputState>(InputState.None)
    val allergiesTextInptState = _allergiesTextInptState.asLiveData()

    private val _allergiesTextState = MutableLiveData<String>("")
    val allergiesTextState = _allergiesTextState.asLiveData()

    private val _isBtnEnabledState = MutableLiveData<Boolean>(false)
    val isBtnEnabledState = _isBtnEnabledState.asLiveData()

    private val _isSmokeFree = MutableLiveData<Boolean>(false)
    val isSmokeFree = _isSmokeFree.asLiveData()

    /**
     * Has no initial value; its first value is the Loading posted on submit.
     */
    private val _loadingState = MutableLiveData<Resource<Boolean>>()
    val loadingState = _loadingState.asEventLiveData()

    /**
     * Baseline texts from the loaded profile, passed to the validators with the current text; they
     * stay empty if the profile load fails or has not completed.
     */
    private var aboutYouInitialCachedText = ""
    private var allergiesInitialCachedText = ""

    // Functions to handle changes and clicks
    fun onAboutYouTextChanged(text: String) {
        _aboutYouTextState.value = text

        // A Left result leaves the field state and the button unchanged.
        aboutYouInfoValidation(
            AboutYouInfoValidation.AboutYouInfoValidationParams(aboutYouInitialCachedText, text)
        ) { validationResult ->
            if (validationResult is Either.Right) {
                val rightResult = validationResult.b
                _aboutYouTextInputState.value =
                    when (rightResult) {
                        AboutYouValidationResult.Invalid -> InputState.Error(R.string.about_you_too_long_error_txt)
                        AboutYouValidationResult.Valid -> InputState.Valid
                        AboutYouValidationResult.Void -> InputState.None
                    }

                // Combines the about-you state just set with the last allergies state, so the
                // button reflects both fields after each edit.
                manageBtnState(
                    hasSwitchBeenUsed = hasSwitchBeenUsed,
                    inputFieldStateAboutYou = _aboutYouTextInputState.value!!,
                    inputFieldStateAllergies = _allergiesTextInptState.value!!
                )
            }
        }
    }

    /**
     * isChecked means smoke-free; submit later inverts it into the smoker flag.
     */
    fun onIsSmokerChanged(isChecked: Boolean) {
        _isSmokeFree.value = isChecked
        hasSwitchBeenUsed = true

        manageBtnState(
            hasSwitchBeenUsed = true,
            inputFieldStateAboutYou = _aboutYouTextInputState.value!!,
            inputFieldStateAllergies = _allergiesTextInptState.value!!
        )
    }

    fun onSubmitClicked() {

        // The work runs on ioContext, so LiveData writes here use postValue, while the .value
        // reads return whatever was last set.
        viewModelScope.launch(ioContext) {
            _loadingState.postValue(Resource.Loading())
            // Disabled while saving to block repeated submits; it is re-enabled only on failure,
            // because success leaves the screen.
            _isBtnEnabledState.postValue(false)
            val aboutYouText = _aboutYouTextState.value ?: ""
            val allergiesText = _allergiesTextState.value ?: ""

            val setResult =
                aboutYouRepository.setAboutYouAllergiesAndSmokerStatus(
                    aboutYouText,
                    allergiesText,
                    !(_isSmokeFree.value ?: false)
                )

            // Switches to mainContext so .value can be set directly and navigateUp runs on the
            // main thread.
            launch(mainContext) {
                if (setResult is Either.Right) {
                    _loadingState.value = Resource.Success(true)
                    navigator.navigateUp()
                }
                setResult.onFailure {
                    _loadingState.value = Resource.Error(failure = it)
                    _isBtnEnabledState.value = true
                }
            }
        }
    }

    private fun manageBtnState(
        hasSwitchBeenUsed: Boolean,
        inputFieldStateAboutYou: InputState,
        inputFieldStateAllergies: InputState
    ) {
        // Example: switch unused, about-you None, allergies Valid gives true through the third
        // clause; switch used but about-you Error gives false, since every clause rejects an
        // Error.
        val shouldEnable =
            (hasSwitchBeenUsed && inputFieldStateAboutYou !is InputState.Error && inputFieldStateAllergies !is InputState.Error)
                    || (inputFieldStateAboutYou is InputState.Valid && inputFieldStateAllergies !is InputState.Error)
                    || (inputFieldStateAllergies is InputState.Valid && inputFieldStateAboutYou !is InputState.Error)
        // postValue delivers on the main thread later, so the new flag is not yet observable when
        // this returns.
        _isBtnEnabledState.postValue(shouldEnable)
    }

    fun onShown() {
        // Sets the fields directly without validating, so input states stay None and the button
        // keeps its state until the user edits or toggles.
        getProfileInfo(BaseUseCase.None()) { getProfileInfoResult ->
            if (getProfileInfoResult is Either.Right) {
                val model = getProfileInfoResult.b
                //fill up local variables
                aboutYouInitialCachedText = model.person.profileText
                allergiesInitialCachedText = model.person.allergies
                //Set the ui values
                _aboutYouTextState.value = model.person.profileText
                _allergiesTextState.value = model.person.allergies
                // A null isSmoker counts as non-smoker, so the switch starts as smoke-free.
                _isSmokeFree.value = !(model.person.isSmoker ?: false)
            }
        }
    }

    fun onAllergiesChanged(text: String) {
        _allergiesTextState.value = text

        // Mirrors the about-you path, validating against the cached initial allergies text.
        allergiesTextValidation(
            AllergiesTextValidation.AllergiesTextValidationParams(allergiesInitialCachedText, text)
        ) { allergiesTextValidationResult ->
            if (allergiesTextValidationResult is Either.Right) {
                val rightResult = allergiesTextValidationResult.b
                _allergiesTextInptState.value =
                    when (rightResult) {
                        AllergiesTextValidationResult.Invalid -> InputState.Error(R.string.about_you_too_long_error_txt)
                        AllergiesTextValidationResult.Valid -> InputState.Valid
                        AllergiesTextValidationResult.Void -> InputState.None
                    }
                manageBtnState(
                    hasSwitchBeenUsed = hasSwitchBeenUsed,
                    inputFieldStateAboutYou = _aboutYouTextInputState.value!!,
                    inputFieldStateAllergies = _allergiesTextInptState.value!!
                )
            }
        }
    }
}
